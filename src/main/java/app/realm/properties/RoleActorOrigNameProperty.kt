/*
 * Wraps RoleActorRealm.actorOrigName in a mutable property reference. get returns the String and
 * set assigns one, each casting the receiver to RoleActorRealm first.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RoleActorRealm

class RoleActorOrigNameProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as RoleActorRealm).actorOrigName

    /**
     * Null fails the non-null String cast, so this reference cannot clear the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RoleActorRealm).actorOrigName = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = RoleActorOrigNameProperty(
            RoleActorRealm::class.java, "actorOrigName", "getActorOrigName()Ljava/lang/String;", 0
        )
    }
}
