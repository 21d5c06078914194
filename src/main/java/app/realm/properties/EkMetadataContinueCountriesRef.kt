/*
 * Exposes EkMetadataContinueRealm.countries as a mutable property reference; get returns the
 * RealmList itself and set replaces it after casting the receiver.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.CountryRealm
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

object EkMetadataContinueCountriesRef : MutablePropertyReference1Impl(
    EkMetadataContinueRealm::class.java,
    "countries",
    "getCountries()Lio/realm/kotlin/types/RealmList;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).countries
    /**
     * Generics are erased, so the cast checks only for a RealmList; element types are not verified
     * at runtime.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).countries = value as RealmList<CountryRealm>
    }
}
