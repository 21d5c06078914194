/*
 * Reflective property reference for TvStreamRealm's isLocked boolean, so generic code can read and
 * write it as Any?.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

public object TvStreamLockedProperty :
    MutablePropertyReference1Impl(TvStreamRealm::class.java, "isLocked", "isLocked()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as TvStreamRealm).isLocked

    /**
     * Null throws on the Boolean cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).isLocked = value as Boolean
    }
}
