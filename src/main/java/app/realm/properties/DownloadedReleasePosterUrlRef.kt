/*
 * Exposes DownloadedReleaseRealm.posterUrl as a mutable property reference whose accessors cast
 * the untyped receiver and read or write the string field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleasePosterUrlRef : MutablePropertyReference1Impl(
    DownloadedReleaseRealm::class.java,
    "posterUrl",
    "getPosterUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).posterUrl
    /**
     * A null value fails the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).posterUrl = value as String
    }
}
