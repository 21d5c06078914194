/*
 * Property reference for the nullable Long GoodsRealm.endedAt; unlike the Number-based setters,
 * set needs an actual Long or null, so 5 as an Int throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

public object GoodsEndedAtRef : MutablePropertyReference1Impl(GoodsRealm::class.java, "endedAt", "getEndedAt()Ljava/lang/Long;",
    0) {
    override fun get(obj: Any?): Any? {
        return (obj as GoodsRealm).endedAt
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as GoodsRealm).endedAt = `value` as Long?
    }
}
