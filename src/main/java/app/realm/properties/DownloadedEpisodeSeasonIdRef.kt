/*
 * Reflection-style property reference for DownloadedEpisodeRealm.seasonId: get casts the receiver
 * and reads the field, and set accepts any Number and narrows it with toInt before assigning.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm

public object DownloadedEpisodeSeasonIdRef : MutablePropertyReference1Impl(DownloadedEpisodeRealm::class.java,
    "seasonId", "getSeasonId()I", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as DownloadedEpisodeRealm).seasonId
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as DownloadedEpisodeRealm).seasonId = (`value` as Number).toInt()
    }
}
