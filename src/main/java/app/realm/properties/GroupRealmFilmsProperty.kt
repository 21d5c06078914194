/*
 * Property reference for GroupRealm's films list that works for both unmanaged and Realm-managed
 * objects. Each call asks RealmStore for the object's Realm reference. With none, get and set use
 * the Kotlin backing field. With one, they fetch the live list through RealmObjectHelper.getList,
 * using the schema metadata for films. set then replaces that managed list's contents in place,
 * using UpdatePolicy.ALL, rather than swapping the list object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.CollectionOperatorType
import io.realm.kotlin.internal.ManagedRealmList
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmObjectCompanionOrNull
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmAny
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.GroupRealm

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

    override fun get(`$this`: Any?): Any? {
        val value = (`$this` as GroupRealm).let { __target__ ->
            RealmStore.referenceOf(__target__).let { __reference__ ->
                if (__reference__ == null) {
                    // An unmanaged object has no Realm reference, so the plain field holds the
                    // list.
                    __target__.films
                } else {
                    val elementClass = EkMetadataRealm::class
                    val companion = realmObjectCompanionOrNull(elementClass)
                    // The operator type comes from EkMetadataRealm's Realm companion. Without one,
                    // elements are treated as RealmAny or primitive. With one, the class kind
                    // selects embedded or top-level object handling.
                    val operatorType = if (companion == null) {
                        if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                    } else {
                        if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) CollectionOperatorType.EMBEDDED_OBJECT else CollectionOperatorType.REALM_OBJECT
                    }
                    // getOrThrow fails if the object's schema has no films property.
                    RealmObjectHelper.getList<EkMetadataRealm>(__reference__, __reference__.metadata.getOrThrow("films"), elementClass, operatorType, false, false)
                }
            }
        }
        return value
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as GroupRealm).let { __target__ ->
            @Suppress("UNCHECKED_CAST")
            val value = value as RealmList<EkMetadataRealm>
            RealmStore.referenceOf(__target__).let { __reference__ ->
                if (__reference__ == null) {
                    // For an unmanaged object the given list object itself is stored, not a copy
                    // of its elements.
                    __target__.films = value
                } else {
                    val updatePolicy = UpdatePolicy.ALL
                    val elementClass = EkMetadataRealm::class
                    val companion = realmObjectCompanionOrNull(elementClass)
                    val operatorType = if (companion == null) {
                        if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                    } else {
                        if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) CollectionOperatorType.EMBEDDED_OBJECT else CollectionOperatorType.REALM_OBJECT
                    }
                    val list = RealmObjectHelper.getList<EkMetadataRealm>(__reference__, __reference__.metadata.getOrThrow("films"), elementClass, operatorType, false, false)
                    // Without this self-assignment check, the clear below would also empty the
                    // source. A managed list of 3 elements assigned to itself would then end with
                    // 0.
                    if (value is ManagedRealmList<*>) {
                        val first = list.nativePointer.ptr
                        val second = value.nativePointer.ptr
                        // Static read kept so the native bindings are initialized
                        RealmInterop
                        // Assigning the managed list to itself leaves it as it is
                        if (realmcJNI.realm_equals(first, second)) {
                            return
                        }
                    }
                    // Contents are replaced in place: the list is cleared first, then every new
                    // element is inserted starting at the now-zero size.
                    list.clear()
                    val size = list.size
                    // A fresh empty map is passed on every call, so nothing carries over between
                    // assignments.
                    list.operator.insertAll(size, value, updatePolicy, LinkedHashMap())
                }
            }
        }
    }
}
