/*
 * Binds DownloadedEpisodeRealm.id to a mutable property reference: get returns the field as is,
 * and set converts any Number with toInt, so 7L stores 7.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm

public object DownloadedEpisodeIdRef : MutablePropertyReference1Impl(DownloadedEpisodeRealm::class.java, "id",
    "getId()I", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as DownloadedEpisodeRealm).id
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as DownloadedEpisodeRealm).id = (`value` as Number).toInt()
    }
}
