/*
 * Reflective property reference over DownloadedReleaseRealm's Int position, so generic code can
 * read and write it as Any?.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

public object DownloadedReleasePositionProperty :
    MutablePropertyReference1Impl(DownloadedReleaseRealm::class.java, "position", "getPosition()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).position

    /**
     * Only a non-null Int is accepted; anything else throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).position = value as Int
    }
}
