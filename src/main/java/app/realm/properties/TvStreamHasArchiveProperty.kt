/*
 * Wraps TvStreamRealm.hasArchive in a mutable property reference. The descriptor getHasArchive()Z
 * names the boolean getter, which here keeps the get prefix.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

class TvStreamHasArchiveProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as TvStreamRealm).hasArchive

    /**
     * Only a non-null Boolean passes the cast; anything else throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).hasArchive = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = TvStreamHasArchiveProperty(
            TvStreamRealm::class.java, "hasArchive", "getHasArchive()Z", 0
        )
    }
}
