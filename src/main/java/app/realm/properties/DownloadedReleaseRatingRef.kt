/*
 * Exposes DownloadedReleaseRealm.rating, a float per the F descriptor, as a mutable property
 * reference with untyped get and set.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseRatingRef : MutablePropertyReference1Impl(
    DownloadedReleaseRealm::class.java,
    "rating",
    "getRating()F",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).rating
    /**
     * toFloat accepts any Number, so an Int 4 stores 4.0f.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).rating = (value as Number).toFloat()
    }
}
