/*
 * Property reference for RecBlockContainerRealm.roleActor; get returns the RoleActorRealm field,
 * possibly null, and set assigns a value cast to RoleActorRealm?, so null passes while any other
 * type throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockContainerRealm
import tv.obteza.data.models.localstorage.RoleActorRealm

public object RecBlockContainerRoleActorRef : MutablePropertyReference1Impl(
    RecBlockContainerRealm::class.java,
    "roleActor", "getRoleActor()Ltv/obteza/data/models/localstorage/RoleActorRealm;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as RecBlockContainerRealm).roleActor
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as RecBlockContainerRealm).roleActor = `value` as RoleActorRealm?
    }
}
