/*
 * Reflective property reference over GoodsRealm's message, a String that may be null.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

public object GoodsMessageProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "message", "getMessage()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GoodsRealm).message

    /**
     * Null passes the nullable cast; a non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).message = value as String?
    }
}
