/*
 * Wraps EkMetadataFreeRealm.title as a mutable property reference whose get reads the field and
 * whose set assigns the value after a cast to non-null String.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

public object EkMetadataFreeTitleRef : MutablePropertyReference1Impl(EkMetadataFreeRealm::class.java, "title",
        "getTitle()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkMetadataFreeRealm).title
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkMetadataFreeRealm).title = `value` as String
    }
}
