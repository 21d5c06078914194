/*
 * Exposes ActorInfoRealm.photoUrl as a mutable property reference. Both accessors cast the
 * receiver, so a receiver of another type throws a ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

class ActorInfoPhotoUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as ActorInfoRealm).photoUrl

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ActorInfoRealm).photoUrl = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = ActorInfoPhotoUrlProperty(
            ActorInfoRealm::class.java, "photoUrl", "getPhotoUrl()Ljava/lang/String;", 0
        )
    }
}
