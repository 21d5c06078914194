/*
 * Mutable property reference for RecBlockRealm.id, shared through a static instance, that passes
 * reads and writes to the model.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockRealm

class RecBlockRealmIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: RecBlockRealmIdProperty = RecBlockRealmIdProperty(RecBlockRealm::class.java, "id", "getId()I", 0)
    }

    /**
     * The Int is returned boxed, as the untyped get signature of the base class requires.
     */
    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as RecBlockRealm).id
    }

    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RecBlockRealm).id = (value as Number).toInt()
    }
}
