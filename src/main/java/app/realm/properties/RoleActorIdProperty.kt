/*
 * Reflective property reference to RoleActorRealm's Int actorId, matching the getter descriptor
 * getActorId()I.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RoleActorRealm

public object RoleActorIdProperty :
    MutablePropertyReference1Impl(RoleActorRealm::class.java, "actorId", "getActorId()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as RoleActorRealm).actorId

    /**
     * Only a non-null Int is accepted; anything else throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RoleActorRealm).actorId = value as Int
    }
}
