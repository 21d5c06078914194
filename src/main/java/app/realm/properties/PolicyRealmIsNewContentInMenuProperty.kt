/*
 * Wraps PolicyRealm.isNewContentInMenu in a shared mutable property reference that reads and
 * writes the Boolean field on the model.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

class PolicyRealmIsNewContentInMenuProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: PolicyRealmIsNewContentInMenuProperty = PolicyRealmIsNewContentInMenuProperty(PolicyRealm::class.java, "isNewContentInMenu", "isNewContentInMenu()Z", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as PolicyRealm).isNewContentInMenu
    }

    /**
     * The Boolean cast throws for null or for any value that is not a Boolean, such as the string
     * "true", before the flag changes.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as PolicyRealm).isNewContentInMenu = value as Boolean
    }
}
