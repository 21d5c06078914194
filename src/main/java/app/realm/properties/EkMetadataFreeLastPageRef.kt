/*
 * Mutable property reference for EkMetadataFreeRealm.isLastPage; get declares a non-null Any
 * return because the descriptor names a primitive boolean, and set casts the incoming value to
 * Boolean.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

public object EkMetadataFreeLastPageRef : MutablePropertyReference1Impl(
    EkMetadataFreeRealm::class.java,
    "isLastPage", "isLastPage()Z", 0) {
    override fun get(obj: Any?): Any {
        return (obj as EkMetadataFreeRealm).isLastPage
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkMetadataFreeRealm).isLastPage = `value` as Boolean
    }
}
