/*
 * Reflective read and write access to an ActorInfoRealm's Int id, matching the getter descriptor
 * getId()I.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

public object ActorInfoIdProperty :
    MutablePropertyReference1Impl(ActorInfoRealm::class.java, "id", "getId()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ActorInfoRealm).id

    /**
     * Null or a non-Int value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ActorInfoRealm).id = value as Int
    }
}
