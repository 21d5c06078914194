/*
 * Mutable property reference to TvStreamRealm.archiveHours. Set accepts any Number and narrows it
 * with toInt, so 2.5 becomes 2 and an oversized Long wraps.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

object TvStreamArchiveHoursProperty :
    MutablePropertyReference1Impl(TvStreamRealm::class.java, "archiveHours", "getArchiveHours()I", 0) {
    override fun get(receiver: Any?) = (receiver as TvStreamRealm).archiveHours

    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).archiveHours = (value as Number).toInt()
    }
}
