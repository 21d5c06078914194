/*
 * Wraps TvStreamMetadataRealm.cursor, a String, in one shared mutable property reference that
 * reads and writes the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm

class TvStreamMetadataRealmCursorProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: TvStreamMetadataRealmCursorProperty = TvStreamMetadataRealmCursorProperty(TvStreamMetadataRealm::class.java, "cursor", "getCursor()Ljava/lang/String;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as TvStreamMetadataRealm).cursor
    }

    /**
     * The cast throws for null or for any value that is not a String, so the cursor cannot be set
     * to null through this reference.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as TvStreamMetadataRealm).cursor = value as String
    }
}
