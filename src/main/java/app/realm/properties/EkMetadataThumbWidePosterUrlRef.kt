/*
 * Exposes EkMetadataRealm.thumbWidePosterUrl as a mutable property reference whose accessors cast
 * the untyped receiver, failing on any other type.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataThumbWidePosterUrlRef : MutablePropertyReference1Impl(
    EkMetadataRealm::class.java,
    "thumbWidePosterUrl",
    "getThumbWidePosterUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).thumbWidePosterUrl
    /**
     * Only a non-null String is accepted; anything else fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).thumbWidePosterUrl = value as String
    }
}
