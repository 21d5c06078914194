/*
 * Exposes the isYandexKassa flag of PolicyRealm as a mutable property reference. It is shared
 * through INSTANCE for reading and writing on a given receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

class PolicyIsYandexKassaProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isYandexKassa

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isYandexKassa = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = PolicyIsYandexKassaProperty(
            PolicyRealm::class.java, "isYandexKassa", "isYandexKassa()Z", 0
        )
    }
}
