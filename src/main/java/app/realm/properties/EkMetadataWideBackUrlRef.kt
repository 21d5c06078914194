/*
 * Exposes EkMetadataRealm.wideBackUrl as a mutable property reference; get reads and set writes
 * the string field after casting the receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataWideBackUrlRef : MutablePropertyReference1Impl(
    EkMetadataRealm::class.java,
    "wideBackUrl",
    "getWideBackUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).wideBackUrl
    /**
     * Passing null fails the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).wideBackUrl = value as String
    }
}
