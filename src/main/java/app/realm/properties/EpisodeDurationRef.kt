package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

object EpisodeDurationRef : MutablePropertyReference1Impl(
    EpisodeRealm::class.java,
    "duration",
    "getDuration()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EpisodeRealm).duration
    /**
     * toInt truncates, so a Double 90.7 stores 90.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EpisodeRealm).duration = (value as Number).toInt()
    }
}
