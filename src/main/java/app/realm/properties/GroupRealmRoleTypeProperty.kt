/*
 * Property reference for GroupRealm's roleType string that reads and writes the native Realm value
 * directly when the object is managed. RealmStore.referenceOf decides the path. With no reference,
 * the Kotlin backing field is used. Otherwise get copies the stored value into a realm_value_t and
 * converts it to a String. For writes, set rejects the primary key and hands a native string to
 * realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GroupRealm

@Suppress("ClassName")
class GroupRealmRoleTypeProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val roleTypeProperty = GroupRealmRoleTypeProperty(
            GroupRealm::class.java,
            "roleType",
            "getRoleType()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? {
        val value = (`$this` as GroupRealm).let { __target__ ->
            RealmStore.referenceOf(__target__).let { __reference__ ->
                if (__reference__ == null) {
                    __target__.roleType
                } else {
                    // getOrThrow fails if the schema lacks roleType. The property key it yields
                    // identifies the property in the native get call.
                    val property = __reference__.metadata.getOrThrow("roleType")
                    val objectPointer = __reference__.objectPointer
                    val struct = realm_value_t()
                    val pointer = objectPointer.ptr
                    // Static read kept so the native bindings are initialized
                    RealmInterop
                    // The stored value is copied into struct, whose type tag then decides the
                    // result below.
                    realmcJNI.realm_get_value(pointer, property.key.key, realm_value_t.getCPtr(struct), struct)
                    val type = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(struct), struct)
                    ValueType.RLM_TYPE_NULL
                    // Type 0 marks a null value
                    val result = if (type == 0) null else struct
                    // A null stored in Realm is returned as null, even though set accepts only
                    // non-null Strings.
                    if (result != null) {
                        realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(result), result)
                    } else {
                        null
                    }
                }
            }
        }
        return value
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as GroupRealm).let { __target__ ->
            val value = value as kotlin.String
            RealmStore.referenceOf(__target__).let { __reference__ ->
                if (__reference__ == null) {
                    __target__.roleType = value
                } else {
                    // The managed reference's validity is checked before any metadata is read or
                    // any write is attempted.
                    __reference__.checkValid()
                    val metadata = __reference__.metadata
                    val property = metadata.getOrThrow("roleType")
                    val primaryKeyProperty = metadata.primaryKeyProperty
                    // The primary key is wrapped as a PropertyKey only when the class declares
                    // one. Otherwise the guard below cannot trigger.
                    val primaryKey = if (primaryKeyProperty != null) {
                        PropertyKey(primaryKeyProperty.key.key)
                    } else {
                        null
                    }
                    val key = property.key.key
                    // The write is refused when roleType is itself the primary key. The exception
                    // message names the class and the primary key property.
                    if (primaryKey != null && key == primaryKey.key) {
                        val primaryKeyMetadata = metadata[primaryKey]!!
                        throw IllegalArgumentException(
                            "Cannot update primary key property '" + __reference__.className + "." + primaryKeyMetadata.name + "'")
                    }
                    io.realm.kotlin.UpdatePolicy.ERROR
                    // The allocator owns the native string built from value, so it must be freed
                    // after the native write finishes.
                    val allocator = trackingRealmValueAllocator()
                    try {
                        val struct = allocator.stringTransport(value)
                        val pointer = __reference__.objectPointer.ptr
                        // Static read kept so the native bindings are initialized
                        RealmInterop
                        realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                    } finally {
                        // Runs after realm_set_value, whether it returns or throws.
                        allocator.free()
                    }
                }
            }
        }
    }
}
