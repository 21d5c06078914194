/*
 * Reflective read and write access to the actorName String of a RoleActorRealm.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RoleActorRealm

public object RoleActorNameProperty :
    MutablePropertyReference1Impl(RoleActorRealm::class.java, "actorName", "getActorName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as RoleActorRealm).actorName

    /**
     * Null and any non-String value throw, because the cast is to non-null String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RoleActorRealm).actorName = value as String
    }
}
