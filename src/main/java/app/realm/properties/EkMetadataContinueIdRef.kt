package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

object EkMetadataContinueIdRef : MutablePropertyReference1Impl(
    EkMetadataContinueRealm::class.java,
    "id",
    "getId()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).id
    /**
     * Any Number is converted with toInt, so 12L stores 12.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).id = (value as Number).toInt()
    }
}
