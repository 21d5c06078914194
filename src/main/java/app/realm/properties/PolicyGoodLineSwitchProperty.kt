/*
 * Reflective read and write access to PolicyRealm's isGoodLineSwitch primitive boolean, matching
 * the descriptor isGoodLineSwitch()Z.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public object PolicyGoodLineSwitchProperty :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isGoodLineSwitch", "isGoodLineSwitch()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isGoodLineSwitch

    /**
     * A null or non-Boolean value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isGoodLineSwitch = value as Boolean
    }
}
