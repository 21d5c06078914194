/*
 * Reads and replaces the items list of a FilterGroupRealm, choosing between the object's own field
 * and the Realm-managed list. Both get and set look up the object's store reference first, and a
 * null reference means the object is unmanaged, so the plain field is used. For a managed object,
 * both paths classify the element type from FilterRealm's companion and fetch the stored list by
 * the schema name "items". The setter then replaces the managed contents in place instead of
 * swapping the list object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.CollectionOperatorType
import io.realm.kotlin.internal.ManagedRealmList
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.realmObjectCompanionOrNull
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.schema.RealmClassKind
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.FilterGroupRealm
import tv.obteza.data.models.localstorage.FilterRealm

public class FilterGroupItemsProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? {
        val realm = receiver as FilterGroupRealm
        val reference = RealmStore.referenceOf(realm)
        val items: RealmList<FilterRealm>
        if (reference == null) {
            // Unmanaged objects keep the list locally
            items = realm.items
        } else {
            val elementClass = FilterRealm::class
            val objectCompanion = realmObjectCompanionOrNull(elementClass)
            // With no Realm companion the element is either a RealmAny or a primitive. With one,
            // its class kind decides between embedded and ordinary objects.
            val elementType = if (objectCompanion == null) {
                if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
            } else {
                if (objectCompanion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) CollectionOperatorType.EMBEDDED_OBJECT else CollectionOperatorType.REALM_OBJECT
            }
            // getOrThrow fails if the schema has no "items" property. The returned list is backed
            // by the stored object, not by the field.
            items = RealmObjectHelper.getList<FilterRealm>(reference, reference.metadata.getOrThrow("items"), elementClass, elementType, false, false)
        }
        return items
    }
    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as FilterGroupRealm
        val items = value as RealmList<FilterRealm>
        val reference = RealmStore.referenceOf(realm)
        if (reference == null) {
            realm.items = items
        } else {
            // ALL lets inserted objects that already exist be updated, and the one cache map is
            // handed to insertAll for the whole batch.
            val policy = UpdatePolicy.ALL
            val cache = LinkedHashMap<Any, Any>()
            val elementClass = FilterRealm::class
            val objectCompanion = realmObjectCompanionOrNull(elementClass)
            val elementType = if (objectCompanion == null) {
                if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
            } else {
                if (objectCompanion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) CollectionOperatorType.EMBEDDED_OBJECT else CollectionOperatorType.REALM_OBJECT
            }
            val managedList = RealmObjectHelper.getList<FilterRealm>(reference, reference.metadata.getOrThrow("items"), elementClass, elementType, false, false)
            // Assigning the list to itself leaves it untouched
            if (items is ManagedRealmList<*>) {
                if (realmcJNI.realm_equals(managedList.nativePointer.ptr, items.nativePointer.ptr)) {
                    return
                }
            }
            // Clearing first is why the self-assignment check above is needed: clearing the same
            // list would also empty the source. After clear the size is 0, so insertAll fills the
            // list from the start.
            managedList.clear()
            val index = managedList.size
            managedList.operator.insertAll(index, items, policy, cache)
        }
    }
    companion object {
        @JvmField public val ITEMS = FilterGroupItemsProperty(FilterGroupRealm::class.java, "items", "getItems()Lio/realm/kotlin/types/RealmList;", 0)
    }
}
