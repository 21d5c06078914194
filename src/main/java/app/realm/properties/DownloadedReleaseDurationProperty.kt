/*
 * Reflective property reference over the Int duration of DownloadedReleaseRealm; get boxes the Int
 * and set unboxes it.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

public object DownloadedReleaseDurationProperty :
    MutablePropertyReference1Impl(DownloadedReleaseRealm::class.java, "duration", "getDuration()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).duration

    /**
     * A receiver of another type, null, or a non-Int value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).duration = value as Int
    }
}
