/*
 * Gives reflective access to GoodsRealm's nullable parentId, which the getter descriptor types as
 * a boxed Integer.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

object GoodsRealmParentIdProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "parentId", "getParentId()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GoodsRealm).parentId

    /**
     * Null is allowed, but a Long or other non-Int Number throws because no toInt conversion
     * happens.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).parentId = value as Int?
    }

}
