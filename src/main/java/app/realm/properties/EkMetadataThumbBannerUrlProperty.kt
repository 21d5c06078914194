package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

/**
 * Accessor for EkMetadataRealm.thumbBannerUrl; null and other non-String values throw, as the
 * model's field is a non-null String.
 */
object EkMetadataThumbBannerUrlProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "thumbBannerUrl", "getThumbBannerUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as EkMetadataRealm).thumbBannerUrl

    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).thumbBannerUrl = value as String
    }
}
