/*
 * Reads and writes DownloadedReleaseRealm's isOldVersion flag by reflection, and the descriptor
 * names the is-prefixed getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseRealmIsOldVersionProperty :
    MutablePropertyReference1Impl(DownloadedReleaseRealm::class.java, "isOldVersion", "isOldVersion()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).isOldVersion

    /**
     * The value is unboxed, so null or a non-Boolean throws and nothing is stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).isOldVersion = value as Boolean
    }

}
