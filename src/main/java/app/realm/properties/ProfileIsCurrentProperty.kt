/*
 * Reads the isCurrent flag of a ProfileRealm from native Realm storage when the object is managed,
 * and from the field otherwise. It always writes the flag through the field. The getter fetches
 * the raw value for the schema name "isCurrent" and unwraps it as a boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ProfileRealm

public class ProfileIsCurrentProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? {
        val realm = receiver as ProfileRealm
        val reference = RealmStore.referenceOf(realm)
        val isCurrent: Boolean
        if (reference == null) {
            // Unmanaged objects keep the value locally
            isCurrent = realm.isCurrent
        } else {
            val property = reference.metadata.getOrThrow("isCurrent")
            val objectPointer = reference.objectPointer
            val rawValue = realm_value_t()
            // A stored null becomes a Kotlin null here, and the !! below then throws
            // NullPointerException, so get never returns null.
            realmcJNI.realm_get_value(objectPointer.ptr, property.key.key, realm_value_t.getCPtr(rawValue), rawValue)
            // Type 0 marks a stored null
            val value = if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(rawValue), rawValue) == 0) null else rawValue
            val storedValue: Boolean? = if (value != null) realmcJNI.realm_value_t__boolean_get(realm_value_t.getCPtr(value), value) else null
            isCurrent = storedValue!!
        }
        return isCurrent
    }
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProfileRealm).isCurrent = value as Boolean
    }
    companion object {
        @JvmField public val IS_CURRENT = ProfileIsCurrentProperty(ProfileRealm::class.java, "isCurrent", "isCurrent()Z", 0)
    }
}
