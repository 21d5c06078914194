/*
 * Exposes the countries list of EkMetadataRealm as a mutable property reference. get returns the
 * RealmList itself, and set replaces it with another list.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.CountryRealm

class EkMetadataCountriesProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).countries

    /**
     * The cast can check only that the value is a RealmList, not its element type, hence the
     * suppressed unchecked warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).countries = value as RealmList<CountryRealm>
    }

    companion object {
        @JvmField
        val INSTANCE = EkMetadataCountriesProperty(
            EkMetadataRealm::class.java, "countries",
            "getCountries()Lio/realm/kotlin/types/RealmList;", 0
        )
    }
}
