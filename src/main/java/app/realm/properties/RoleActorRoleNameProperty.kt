/*
 * Exposes RoleActorRealm.roleName as a mutable property reference. Its single INSTANCE reads and
 * writes the name on whatever RoleActorRealm is passed.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RoleActorRealm

class RoleActorRoleNameProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as RoleActorRealm).roleName

    /**
     * A null or non-String value throws before the assignment runs.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RoleActorRealm).roleName = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = RoleActorRoleNameProperty(
            RoleActorRealm::class.java, "roleName", "getRoleName()Ljava/lang/String;", 0
        )
    }
}
