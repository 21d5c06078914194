/*
 * Wraps EpisodeRealm.isFree in a mutable property reference. The descriptor isFree()Z names a
 * boolean getter without a get prefix.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

class EpisodeIsFreeProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EpisodeRealm).isFree

    /**
     * Only a non-null Boolean is accepted; other values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EpisodeRealm).isFree = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = EpisodeIsFreeProperty(EpisodeRealm::class.java, "isFree", "isFree()Z", 0)
    }
}
