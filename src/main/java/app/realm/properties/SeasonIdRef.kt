package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.SeasonRealm

object SeasonIdRef : MutablePropertyReference1Impl(
    SeasonRealm::class.java,
    "id",
    "getId()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as SeasonRealm).id
    /**
     * Any Number is narrowed with toInt, so 4L stores 4.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SeasonRealm).id = (value as Number).toInt()
    }
}
