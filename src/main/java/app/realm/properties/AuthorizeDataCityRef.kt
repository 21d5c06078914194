/*
 * Exposes AuthorizeDataRealm.city as a mutable property reference; get and set cast the untyped
 * receiver first, failing if it is any other type.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.CityRealm

object AuthorizeDataCityRef : MutablePropertyReference1Impl(
    AuthorizeDataRealm::class.java,
    "city",
    "getCity()Ltv/obteza/data/models/localstorage/CityRealm;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AuthorizeDataRealm).city
    /**
     * The nullable CityRealm? cast lets a null value clear the city.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AuthorizeDataRealm).city = value as CityRealm?
    }
}
