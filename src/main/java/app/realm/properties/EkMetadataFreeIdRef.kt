/*
 * Property reference for EkMetadataFreeRealm.id with the int descriptor getId()I; set takes any
 * Number, so a Double 2.9 is truncated to 2 by toInt.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

public object EkMetadataFreeIdRef : MutablePropertyReference1Impl(EkMetadataFreeRealm::class.java, "id",
    "getId()I", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkMetadataFreeRealm).id
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkMetadataFreeRealm).id = (`value` as Number).toInt()
    }
}
