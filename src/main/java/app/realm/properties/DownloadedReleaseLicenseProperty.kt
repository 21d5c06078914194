/*
 * Mutable property reference to DownloadedReleaseRealm.license, a ByteArray, going straight
 * through the model's property. A null or non-ByteArray value passed to set fails the cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseLicenseProperty :
    MutablePropertyReference1Impl(DownloadedReleaseRealm::class.java, "license", "getLicense()[B", 0) {
    override fun get(receiver: Any?) = (receiver as DownloadedReleaseRealm).license

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).license = value as ByteArray
    }
}
