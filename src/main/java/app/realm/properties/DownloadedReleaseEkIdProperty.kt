/*
 * Reflective read and write access to the Int ekId of a DownloadedReleaseRealm, matching the
 * getter descriptor getEkId()I.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

public object DownloadedReleaseEkIdProperty :
    MutablePropertyReference1Impl(DownloadedReleaseRealm::class.java, "ekId", "getEkId()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).ekId

    /**
     * Null or a non-Int value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).ekId = value as Int
    }
}
