/*
 * Exposes PolicyRealm.isShowCancelPayWall as a mutable property reference; get and set cast the
 * receiver to PolicyRealm and delegate to its accessors, and INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

class ShowCancelPayWallProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as PolicyRealm).isShowCancelPayWall
    }

    /**
     * Null or a non-Boolean value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isShowCancelPayWall = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = ShowCancelPayWallProperty(
            PolicyRealm::class.java, "isShowCancelPayWall", "isShowCancelPayWall()Z", 0
        )
    }
}
