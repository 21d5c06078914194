/*
 * Gson-mapped actor profile with names, a favourite flag, photo and social URLs, life dates and
 * nested GroupRest lists, all nullable, so missing keys yield null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ActorInfoRest(
    @SerializedName("actor_name")
    val name: String?,

    @SerializedName("actor_orig_name")
    val origName: String?,

    @SerializedName("actor_is_favourite")
    val isFavorite: Boolean?,

    @SerializedName("actor_photo_url")
    val photoUrl: String?,

    @SerializedName("actor_birthday")
    val birthDate: String?,

    @SerializedName("actor_deathday")
    val deathDate: String?,

    @SerializedName("actor_twitter_url")
    val twitterUrl: String?,

    @SerializedName("actor_instagram_url")
    val instagramUrl: String?,

    @SerializedName("groups")
    val groups: List<GroupRest>?
)
