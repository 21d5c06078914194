/*
 * Reflective property reference over RoleActorRealm's photoUrl String, so generic code can read
 * and write it as Any?.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RoleActorRealm

public object RoleActorPhotoUrlProperty :
    MutablePropertyReference1Impl(RoleActorRealm::class.java, "photoUrl", "getPhotoUrl()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as RoleActorRealm).photoUrl

    /**
     * Null throws on the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RoleActorRealm).photoUrl = value as String
    }
}
