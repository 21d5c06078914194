/*
 * Wraps a Gson-parsed package list and an is_bought flag; either may be null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class EkPackagesRest(

    @SerializedName("ek_packages")
    val ekPackages: List<EkPackageMetadataRest>?,

    @SerializedName("is_bought")
    val isBought: Boolean?,

)
