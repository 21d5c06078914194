/*
 * Exposes DownloadedReleaseRealm.ekTitle as a mutable property reference; get returns the field
 * and set writes it after casting the receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseEkTitleRef : MutablePropertyReference1Impl(
    DownloadedReleaseRealm::class.java,
    "ekTitle",
    "getEkTitle()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).ekTitle
    /**
     * The value must be a non-null String, or the cast fails before anything is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).ekTitle = value as String
    }
}
