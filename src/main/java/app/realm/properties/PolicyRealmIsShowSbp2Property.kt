/*
 * Reads and writes PolicyRealm's isShowSbp2 flag by reflection, and the descriptor names the
 * is-prefixed getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

object PolicyRealmIsShowSbp2Property :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isShowSbp2", "isShowSbp2()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isShowSbp2

    /**
     * The value is unboxed, so null or a non-Boolean throws before any write.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isShowSbp2 = value as Boolean
    }

}
