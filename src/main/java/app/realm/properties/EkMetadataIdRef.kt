package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataIdRef : MutablePropertyReference1Impl(
    EkMetadataRealm::class.java,
    "id",
    "getId()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).id
    /**
     * toInt narrows any Number, so 9L stores 9.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).id = (value as Number).toInt()
    }
}
