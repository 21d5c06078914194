/*
 * Reads and writes PolicyRealm's isShowPromoCodeList flag by reflection, and the descriptor names
 * the is-prefixed getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

object PolicyRealmIsShowPromoCodeListProperty :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isShowPromoCodeList", "isShowPromoCodeList()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isShowPromoCodeList

    /**
     * The value is unboxed, so null or a non-Boolean throws and the flag stays unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isShowPromoCodeList = value as Boolean
    }

}
