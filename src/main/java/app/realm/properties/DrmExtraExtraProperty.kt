/*
 * Property reference for the nullable extra string of a DrmExtraRealm, used through the shared
 * EXTRA instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DrmExtraRealm

public class DrmExtraExtraProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as DrmExtraRealm).extra
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrmExtraRealm).extra = value as String?
    }
    companion object {
        @JvmField public val EXTRA = DrmExtraExtraProperty(DrmExtraRealm::class.java, "extra", "getExtra()Ljava/lang/String;", 0)
    }
}
