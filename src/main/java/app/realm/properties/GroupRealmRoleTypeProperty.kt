@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GroupRealm

/**
 * Property reference for GroupRealm.roleType. It reads and writes the stored column itself when
 * the object has a reference.
 */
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

    /**
     * With no reference, the object's own field is returned. Otherwise the value is read from the
     * native store.
     */
    override fun get(`$this`: Any?): Any? {
        val value = (`$this` as GroupRealm).let { __target__ ->
            __target__.objectReference.let { __reference__ ->
                if (__reference__ == null) {
                    __target__.roleType
                } else {
                    // The column is found by the string "roleType", so this string must follow any
                    // rename of the property.
                    val property = __reference__.f.b("roleType")
                    val objectPointer = __reference__.e
                    val struct = realm_value_t()
                    val pointer = objectPointer.ptr
                    // Static read kept so the native bindings are initialized
                    io.realm.kotlin.internal.interop.A_2.a
                    realmcJNI.realm_get_value(pointer, property.d, struct.a, struct)
                    val type = realmcJNI.realm_value_t_type_get(struct.a, struct)
                    io.realm.kotlin.internal.interop.z_2.b
                    // Type 0 marks a null value
                    val result = if (type == 0) null else struct
                    if (result != null) {
                        // Yields null for a stored null, although the setter only ever accepts a
                        // non-null String.
                        realmcJNI.realm_value_t_string_get(result.a, result)
                    } else {
                        null
                    }
                }
            }
        }
        return value
    }

    /**
     * The value is cast before the branch, so null or a non-String throws for both plain and
     * stored objects.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as GroupRealm).let { __target__ ->
            val value = value as kotlin.String
            __target__.objectReference.let { __reference__ ->
                if (__reference__ == null) {
                    __target__.roleType = value
                } else {
                    __reference__.a()
                    val metadata = __reference__.f
                    val property = metadata.b("roleType")
                    val primaryKeyProperty = metadata.f
                    val primaryKey = if (primaryKeyProperty != null) {
                        io.realm.kotlin.internal.interop.m_2(primaryKeyProperty.d)
                    } else {
                        null
                    }
                    val key = property.d
                    // Writing to the primary key column is refused with IllegalArgumentException,
                    // and nothing is written.
                    if (primaryKey != null && io.realm.kotlin.internal.interop.m_2.a(key, primaryKey)) {
                        val primaryKeyMetadata = metadata.a(primaryKey.a)!!
                        throw IllegalArgumentException(
                            "Cannot update primary key property '" + __reference__.a + "." + primaryKeyMetadata.b + "'")
                    }
                    b9.b_2.ERROR
                    val allocator = com.google.android.gms.internal.cast_tv.g1_2.o()
                    val struct = allocator.P(value)
                    val pointer = __reference__.e.ptr
                    // Static read kept so the native bindings are initialized
                    io.realm.kotlin.internal.interop.A_2.a
                    realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
                    // Runs only after realm_set_value has returned.
                    allocator.E()
                }
            }
        }
    }
}
