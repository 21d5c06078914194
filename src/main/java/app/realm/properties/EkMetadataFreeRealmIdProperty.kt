/*
 * Presents EkMetadataFreeRealm.id as a single shared mutable property reference that reads and
 * writes the Int field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

class EkMetadataFreeRealmIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: EkMetadataFreeRealmIdProperty = EkMetadataFreeRealmIdProperty(EkMetadataFreeRealm::class.java, "id", "getId()I", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as EkMetadataFreeRealm).id
    }

    /**
     * The value goes through Number, so Short, Long or Double input is accepted and truncated:
     * 300L sets 300, and 2.5 sets 2.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as EkMetadataFreeRealm).id = (value as Number).toInt()
    }
}
