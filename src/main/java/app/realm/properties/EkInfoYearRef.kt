/*
 * Exposes EkInfoRealm.year, a String per the descriptor, as a mutable property reference; set
 * casts to non-null String, so null throws instead of being stored.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

public object EkInfoYearRef : MutablePropertyReference1Impl(EkInfoRealm::class.java, "year", "getYear()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkInfoRealm).year
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkInfoRealm).year = `value` as String
    }
}
