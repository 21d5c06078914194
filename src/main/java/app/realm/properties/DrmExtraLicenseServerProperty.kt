/*
 * Property reference that gets and sets the nullable licenseServer string on a DrmExtraRealm via
 * the shared LICENSE_SERVER instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DrmExtraRealm

public class DrmExtraLicenseServerProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    /**
     * The receiver must be a DrmExtraRealm. Any other object, or null, fails the cast before the
     * field is read.
     */
    override fun get(receiver: Any?): Any? = (receiver as DrmExtraRealm).licenseServer
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrmExtraRealm).licenseServer = value as String?
    }
    companion object {
        @JvmField public val LICENSE_SERVER = DrmExtraLicenseServerProperty(DrmExtraRealm::class.java, "licenseServer", "getLicenseServer()Ljava/lang/String;", 0)
    }
}
