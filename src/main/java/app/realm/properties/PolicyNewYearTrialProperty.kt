/*
 * Reflective property reference over PolicyRealm's isNewYearTrial boolean, so generic code can get
 * and set it as Any?.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public object PolicyNewYearTrialProperty :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isNewYearTrial", "isNewYearTrial()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isNewYearTrial

    /**
     * Null throws because the flag is non-null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isNewYearTrial = value as Boolean
    }
}
