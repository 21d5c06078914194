/*
 * Exposes GoodsRealm.actions as a mutable property reference whose get and set cast the receiver
 * to GoodsRealm and use its accessors directly; INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

class ActionsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as GoodsRealm).actions
    }

    /**
     * A null or non-RealmList value throws on the cast before the model is touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).actions = value as io.realm.kotlin.types.RealmList<String>
    }

    companion object {
        @JvmField
        val INSTANCE = ActionsProperty(
            GoodsRealm::class.java, "actions", "getActions()Lio/realm/kotlin/types/RealmList;", 0
        )
    }
}
