/*
 * Mutable property reference to DownloadedReleaseRealm.vendorName that reads and writes the
 * model's property directly. Set casts to a non-null String, so null or any other type throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseVendorNameProperty :
    MutablePropertyReference1Impl(DownloadedReleaseRealm::class.java, "vendorName", "getVendorName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as DownloadedReleaseRealm).vendorName

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).vendorName = value as String
    }
}
