/*
 * Gives reflective access to DownloadedReleaseRealm's lastUpdate Long, which the J in the getter
 * descriptor marks.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseRealmLastUpdateProperty :
    MutablePropertyReference1Impl(DownloadedReleaseRealm::class.java, "lastUpdate", "getLastUpdate()J", 0) {

    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).lastUpdate

    /**
     * Any Number is converted, so Int 42 becomes 42L and Double 3.9 truncates to 3L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).lastUpdate = (value as Number).toLong()
    }

}
