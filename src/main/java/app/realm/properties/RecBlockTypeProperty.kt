/*
 * Mutable property reference to RecBlockRealm.type through the model's own property. Set throws on
 * null or non-String values because of the non-null String cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockRealm

object RecBlockTypeProperty :
    MutablePropertyReference1Impl(RecBlockRealm::class.java, "type", "getType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as RecBlockRealm).type

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecBlockRealm).type = value as String
    }
}
