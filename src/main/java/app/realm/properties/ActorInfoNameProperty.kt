/*
 * Reflective read and write access to an ActorInfoRealm's name, a String according to its getter
 * descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

public object ActorInfoNameProperty :
    MutablePropertyReference1Impl(ActorInfoRealm::class.java, "name", "getName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ActorInfoRealm).name

    /**
     * The cast is to non-null String, so null throws here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ActorInfoRealm).name = value as String
    }
}
