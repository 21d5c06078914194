/*
 * Reads and writes PolicyRealm's isShowDeleteProfile flag by reflection, and the descriptor names
 * the is-prefixed getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

object PolicyRealmIsShowDeleteProfileProperty :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isShowDeleteProfile", "isShowDeleteProfile()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isShowDeleteProfile

    /**
     * The value is unboxed, so null or a non-Boolean throws and the flag stays unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isShowDeleteProfile = value as Boolean
    }

}
