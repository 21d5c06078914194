/*
 * Reads and writes PolicyRealm's isModeration flag by reflection, and the descriptor names the
 * is-prefixed getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

object PolicyRealmIsModerationProperty :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isModeration", "isModeration()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isModeration

    /**
     * The value is unboxed, so null or a non-Boolean throws before any write.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isModeration = value as Boolean
    }

}
