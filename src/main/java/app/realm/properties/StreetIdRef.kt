package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.StreetRealm

object StreetIdRef : MutablePropertyReference1Impl(
    StreetRealm::class.java,
    "id",
    "getId()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as StreetRealm).id
    /**
     * toInt truncates, so a Double 8.6 stores 8.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StreetRealm).id = (value as Number).toInt()
    }
}
