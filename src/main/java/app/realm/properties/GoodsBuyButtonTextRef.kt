/*
 * Mutable property reference for GoodsRealm.buyButtonText: get returns the String field, and set
 * assigns the value after a non-null String cast, so null throws rather than clearing it.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

public object GoodsBuyButtonTextRef : MutablePropertyReference1Impl(GoodsRealm::class.java, "buyButtonText",
    "getBuyButtonText()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as GoodsRealm).buyButtonText
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as GoodsRealm).buyButtonText = `value` as String
    }
}
