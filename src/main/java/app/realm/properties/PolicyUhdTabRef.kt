/*
 * Property reference for PolicyRealm.isUhdTab, whose descriptor isUhdTab()Z names a boolean
 * getter; set assigns the value after a Boolean cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public object PolicyUhdTabRef : MutablePropertyReference1Impl(PolicyRealm::class.java, "isUhdTab", "isUhdTab()Z", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as PolicyRealm).isUhdTab
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as PolicyRealm).isUhdTab = `value` as Boolean
    }
}
