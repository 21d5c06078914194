/*
 * Property reference for the integer id of a CityRealm, exposed as the shared ID instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.CityRealm

public class CityIdProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as CityRealm).id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CityRealm).id = (value as Number).toInt()
    }
    companion object {
        @JvmField public val ID = CityIdProperty(CityRealm::class.java, "id", "getId()I", 0)
    }
}
