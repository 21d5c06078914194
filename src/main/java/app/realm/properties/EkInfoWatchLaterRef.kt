/*
 * Reads and writes EkInfoRealm.isWatchLater through the mutable property reference contract; get
 * boxes the flag as Any, and set casts the value straight to Boolean.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

public object EkInfoWatchLaterRef : MutablePropertyReference1Impl(EkInfoRealm::class.java, "isWatchLater",
    "isWatchLater()Z", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkInfoRealm).isWatchLater
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkInfoRealm).isWatchLater = `value` as Boolean
    }
}
