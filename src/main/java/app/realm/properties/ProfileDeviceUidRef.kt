/*
 * Exposes ProfileRealm.isDeviceUid, a boolean whose getter keeps the is prefix, as a mutable
 * property reference.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ProfileRealm

object ProfileDeviceUidRef : MutablePropertyReference1Impl(
    ProfileRealm::class.java,
    "isDeviceUid",
    "isDeviceUid()Z",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as ProfileRealm).isDeviceUid
    /**
     * The Boolean cast fails on null or non-boolean values.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProfileRealm).isDeviceUid = value as Boolean
    }
}
