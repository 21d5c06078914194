/*
 * Property reference for the sex string of a ProfileRealm, exposed as the shared SEX instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ProfileRealm

public class ProfileSexProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as ProfileRealm).sex
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProfileRealm).sex = value as String
    }
    companion object {
        @JvmField public val SEX = ProfileSexProperty(ProfileRealm::class.java, "sex", "getSex()Ljava/lang/String;", 0)
    }
}
