/*
 * Exposes EkInfoRealm.trailerEpisode, a nullable EpisodeRealm link, as a mutable property
 * reference; get and set cast the receiver and delegate to the model's accessors, with INSTANCE as
 * the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EpisodeRealm

class TrailerEpisodeProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as EkInfoRealm).trailerEpisode
    }

    /**
     * Null passes the nullable cast; a value that is not an EpisodeRealm throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).trailerEpisode = value as EpisodeRealm?
    }

    companion object {
        @JvmField
        val INSTANCE = TrailerEpisodeProperty(
            EkInfoRealm::class.java, "trailerEpisode",
            "getTrailerEpisode()Ltv/obteza/data/models/localstorage/EpisodeRealm;", 0
        )
    }
}
