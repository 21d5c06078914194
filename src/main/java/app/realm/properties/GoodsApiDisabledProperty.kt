/*
 * Reflective access to GoodsRealm's nullable isApiDisabled flag; the boxed Boolean in the
 * descriptor marks it as nullable.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

public object GoodsApiDisabledProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "isApiDisabled", "isApiDisabled()Ljava/lang/Boolean;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GoodsRealm).isApiDisabled

    /**
     * Null is accepted and stored; a non-Boolean value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).isApiDisabled = value as Boolean?
    }
}
