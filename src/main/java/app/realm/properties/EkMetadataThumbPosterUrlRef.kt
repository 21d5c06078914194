/*
 * Exposes EkMetadataRealm.thumbPosterUrl as a mutable property reference; get and set cast the
 * untyped receiver to EkMetadataRealm first.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataThumbPosterUrlRef : MutablePropertyReference1Impl(
    EkMetadataRealm::class.java,
    "thumbPosterUrl",
    "getThumbPosterUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).thumbPosterUrl
    /**
     * Null or a non-string value fails the String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).thumbPosterUrl = value as String
    }
}
