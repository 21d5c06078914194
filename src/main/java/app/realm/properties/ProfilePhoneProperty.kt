/*
 * Property reference for the phone string of a ProfileRealm, used through the shared PHONE
 * instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ProfileRealm

public class ProfilePhoneProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as ProfileRealm).phone
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProfileRealm).phone = value as String
    }
    companion object {
        @JvmField public val PHONE = ProfilePhoneProperty(ProfileRealm::class.java, "phone", "getPhone()Ljava/lang/String;", 0)
    }
}
