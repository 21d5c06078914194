/*
 * Property reference that reads and writes the nullable Long birthday of a ProfileRealm through
 * the shared BIRTHDAY instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ProfileRealm

public class BirthdayProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as ProfileRealm).birthday
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProfileRealm).birthday = value as Long?
    }
    companion object {
        @JvmField public val BIRTHDAY = BirthdayProperty(ProfileRealm::class.java, "birthday", "getBirthday()Ljava/lang/Long;", 0)
    }
}
