/*
 * Exposes EpisodeRealm.position as a mutable property reference. get returns the Int, and set
 * stores one after casting the receiver to EpisodeRealm.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

class EpisodePositionProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EpisodeRealm).position

    /**
     * A null or Long value throws at the Int cast instead of being converted.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EpisodeRealm).position = value as Int
    }

    companion object {
        @JvmField
        val INSTANCE = EpisodePositionProperty(EpisodeRealm::class.java, "position", "getPosition()I", 0)
    }
}
