/*
 * Property reference for the texts string list of a TariffRealm, exposed through the shared TEXTS
 * instance.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TariffRealm

public class TariffTextsProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as TariffRealm).texts
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TariffRealm).texts = value as RealmList<String>
    }
    companion object {
        @JvmField public val TEXTS = TariffTextsProperty(TariffRealm::class.java, "texts", "getTexts()Lio/realm/kotlin/types/RealmList;", 0)
    }
}
