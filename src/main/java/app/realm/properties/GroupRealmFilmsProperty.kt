@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.realmcJNI
import app.contract.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.GroupRealm

/**
 * Property reference for GroupRealm.films, a list of EkMetadataRealm.
 */
@Suppress("ClassName")
class GroupRealmFilmsProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val filmsProperty = GroupRealmFilmsProperty(
            GroupRealm::class.java,
            "films",
            "getFilms()Lio/realm/kotlin/types/RealmList;",
            0)
    }

    /**
     * With no reference, the object's own list is returned. Otherwise it returns a list bound to
     * the stored "films" column, built the same way as in set.
     */
    override fun get(`$this`: Any?): Any? {
        val value = (`$this` as GroupRealm).let { __target__ ->
            __target__.objectReference.let { __reference__ ->
                if (__reference__ == null) {
                    __target__.films
                } else {
                    val elementClass = EkMetadataRealm::class
                    val companion = Y4.f_2.O(elementClass)
                    // The element kind is chosen from whether a companion is found for
                    // EkMetadataRealm. With one, it is embedded or a plain object. Without one, it
                    // is REALM_ANY or PRIMITIVE.
                    val operatorType = if (companion == null) {
                        if (elementClass == p9.d_2::class) e9.d_2.REALM_ANY else e9.d_2.PRIMITIVE
                    } else {
                        if (companion.d() == o9.c_2.EMBEDDED) e9.d_2.EMBEDDED_OBJECT else e9.d_2.REALM_OBJECT
                    }
                    e9.g0_2.f(__reference__, __reference__.f.b("films"), elementClass, operatorType, false, false)
                }
            }
        }
        return value
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as GroupRealm).let { __target__ ->
            @Suppress("UNCHECKED_CAST")
            val value = value as RealmList<EkMetadataRealm>
            __target__.objectReference.let { __reference__ ->
                if (__reference__ == null) {
                    __target__.films = value
                } else {
                    val updatePolicy = b9.b_2.ALL
                    val elementClass = EkMetadataRealm::class
                    val companion = Y4.f_2.O(elementClass)
                    val operatorType = if (companion == null) {
                        if (elementClass == p9.d_2::class) e9.d_2.REALM_ANY else e9.d_2.PRIMITIVE
                    } else {
                        if (companion.d() == o9.c_2.EMBEDDED) e9.d_2.EMBEDDED_OBJECT else e9.d_2.REALM_OBJECT
                    }
                    val list = e9.g0_2.f(__reference__, __reference__.f.b("films"), elementClass, operatorType, false, false)
                    if (value is e9.x_2<*>) {
                        val first = list.a.ptr
                        val second = value.a.ptr
                        // Static read kept so the native bindings are initialized
                        io.realm.kotlin.internal.interop.A_2.a
                        // Assigning the managed list to itself leaves it as it is
                        if (realmcJNI.realm_equals(first, second)) {
                            return
                        }
                    }
                    // Clearing first makes the incoming values replace the old contents instead of
                    // being appended. The equality check above keeps a list assigned to itself
                    // from being emptied before it is copied.
                    list.clear()
                    val size = list.K()
                    list.b.i(size, value, updatePolicy, LinkedHashMap())
                }
            }
        }
    }
}
