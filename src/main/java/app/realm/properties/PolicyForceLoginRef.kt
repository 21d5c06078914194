/*
 * Property reference over PolicyRealm.isForceLogin; both accessors cast the receiver to
 * PolicyRealm first, and set writes the flag only when the value is a Boolean.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public object PolicyForceLoginRef : MutablePropertyReference1Impl(PolicyRealm::class.java, "isForceLogin",
    "isForceLogin()Z", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as PolicyRealm).isForceLogin
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as PolicyRealm).isForceLogin = `value` as Boolean
    }
}
