/*
 * Property reference for EkInfoRealm.id; set narrows any Number with toInt, so a Long of
 * 4294967297 wraps and stores 1.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

public object EkInfoIdRef : MutablePropertyReference1Impl(EkInfoRealm::class.java, "id", "getId()I", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkInfoRealm).id
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkInfoRealm).id = (`value` as Number).toInt()
    }
}
