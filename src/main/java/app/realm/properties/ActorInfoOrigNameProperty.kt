/*
 * Reflective property reference for the origName String of ActorInfoRealm, reading and writing it
 * through the typed model.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

public object ActorInfoOrigNameProperty :
    MutablePropertyReference1Impl(ActorInfoRealm::class.java, "origName", "getOrigName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ActorInfoRealm).origName

    /**
     * Casting to non-null String rejects null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ActorInfoRealm).origName = value as String
    }
}
