package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseEpIdRef : MutablePropertyReference1Impl(
    DownloadedReleaseRealm::class.java,
    "epId",
    "getEpId()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).epId
    /**
     * toInt truncates wider numbers, so a Double 3.9 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).epId = (value as Number).toInt()
    }
}
