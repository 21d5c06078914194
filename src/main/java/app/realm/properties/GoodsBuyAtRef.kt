/*
 * Property reference for GoodsRealm.buyAt, a nullable Long; set casts to Long?, so null is stored
 * as is, while an Int value fails the cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

public object GoodsBuyAtRef : MutablePropertyReference1Impl(GoodsRealm::class.java, "buyAt", "getBuyAt()Ljava/lang/Long;",
    0) {
    override fun get(obj: Any?): Any? {
        return (obj as GoodsRealm).buyAt
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as GoodsRealm).buyAt = `value` as Long?
    }
}
