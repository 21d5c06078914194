/*
 * Exposes TariffRealm.isTrial as one shared mutable property reference in the companion. Get
 * returns the field, and set casts the value to non-null Boolean before assigning it.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TariffRealm

class TariffTrialProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): Boolean? {
        return (receiver as TariffRealm).isTrial
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TariffRealm).isTrial = value as Boolean
    }
    
    companion object {
        val property: TariffTrialProperty = TariffTrialProperty(TariffRealm::class.java, "isTrial", "isTrial()Z", 0)
    }
}
