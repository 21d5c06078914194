/*
 * Property reference for the nullable type string of a DrmExtraRealm, shared as the TYPE instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DrmExtraRealm

public class DrmExtraTypeProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as DrmExtraRealm).type
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrmExtraRealm).type = value as String?
    }
    companion object {
        @JvmField public val TYPE = DrmExtraTypeProperty(DrmExtraRealm::class.java, "type", "getType()Ljava/lang/String;", 0)
    }
}
