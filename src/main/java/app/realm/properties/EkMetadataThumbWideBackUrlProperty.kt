package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

/**
 * Accessor for EkMetadataRealm.thumbWideBackUrl; set throws on null and on other non-String values,
 * as the model's field is a non-null String.
 */
object EkMetadataThumbWideBackUrlProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "thumbWideBackUrl", "getThumbWideBackUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as EkMetadataRealm).thumbWideBackUrl

    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).thumbWideBackUrl = value as String
    }
}
