/*
 * Exposes TariffRealm.currency through one shared mutable property reference in the companion,
 * reading the String field and writing a value cast to non-null String on the cast receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TariffRealm

class TariffCurrencyProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): String {
        return (receiver as TariffRealm).currency
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TariffRealm).currency = value as String
    }
    
    companion object {
        val property: TariffCurrencyProperty = TariffCurrencyProperty(TariffRealm::class.java, "currency", "getCurrency()Ljava/lang/String;", 0)
    }
}
