/*
 * Gives read and write access by reference to DownloadedReleaseRealm's downloadState string
 * through one shared object.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseRealmDownloadStateProperty :
    MutablePropertyReference1Impl(
        DownloadedReleaseRealm::class.java,
        "downloadState",
        "getDownloadState()Ljava/lang/String;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).downloadState

    /**
     * Null is allowed. A receiver of another class or a non-String value throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).downloadState = value as String?
    }

}
