/*
 * Gives EkMetadataFreeRealm.cursor a mutable property reference; get returns the stored String
 * unchanged, and set assigns only non-null String values, throwing on null or other types.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

public object EkMetadataFreeCursorRef : MutablePropertyReference1Impl(EkMetadataFreeRealm::class.java, "cursor",
    "getCursor()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkMetadataFreeRealm).cursor
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkMetadataFreeRealm).cursor = `value` as String
    }
}
