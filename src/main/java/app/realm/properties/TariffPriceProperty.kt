/*
 * Wraps TariffRealm.price in a mutable property reference that reads and writes the Float field
 * directly; the companion keeps one shared instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TariffRealm

class TariffPriceProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): Float {
        return (receiver as TariffRealm).price
    }
    
    /**
     * Any Number converts, so an Int 3 is stored as 3.0f.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TariffRealm).price = (value as Number).toFloat()
    }
    
    companion object {
        val property: TariffPriceProperty = TariffPriceProperty(TariffRealm::class.java, "price", "getPrice()F", 0)
    }
}
