/*
 * Mutable property reference for TokenRealm.deviceUid; get reads the String field and set
 * overwrites it, with the non-null String cast rejecting null.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TokenRealm

public object TokenDeviceUidRef : MutablePropertyReference1Impl(TokenRealm::class.java, "deviceUid",
        "getDeviceUid()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as TokenRealm).deviceUid
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as TokenRealm).deviceUid = `value` as String
    }
}
