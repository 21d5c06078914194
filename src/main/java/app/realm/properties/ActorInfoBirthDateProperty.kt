/*
 * Exposes ActorInfoRealm.birthDate as a mutable property reference. Both get and set cast the
 * receiver to ActorInfoRealm, so any other receiver type throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

class ActorInfoBirthDateProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as ActorInfoRealm).birthDate

    /**
     * A null or non-String value fails the cast before the assignment runs.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ActorInfoRealm).birthDate = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = ActorInfoBirthDateProperty(
            ActorInfoRealm::class.java, "birthDate", "getBirthDate()Ljava/lang/String;", 0
        )
    }
}
