/*
 * Exposes DownloadedEpisodeRealm.ekId as a Kotlin mutable property reference: get reads the field,
 * set casts any Number to Int and stores it, and a non-Number value fails the cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm

public object DownloadedEpisodeEkIdRef : MutablePropertyReference1Impl(DownloadedEpisodeRealm::class.java, "ekId", "getEkId()I",
    0) {
    override fun get(obj: Any?): Any? {
        return (obj as DownloadedEpisodeRealm).ekId
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as DownloadedEpisodeRealm).ekId = (`value` as Number).toInt()
    }
}
