/*
 * Wraps ActorInfoRealm.isFavorite in a mutable property reference. Its shared INSTANCE reads and
 * writes the flag on whichever ActorInfoRealm is passed as receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

class ActorInfoIsFavoriteProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as ActorInfoRealm).isFavorite

    /**
     * Only a non-null Boolean passes the cast; anything else throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ActorInfoRealm).isFavorite = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = ActorInfoIsFavoriteProperty(ActorInfoRealm::class.java, "isFavorite", "isFavorite()Z", 0)
    }
}
