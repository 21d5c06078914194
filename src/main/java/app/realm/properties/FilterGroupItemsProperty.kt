@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import companions.CompanionLookup
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.RealmAny
import app.contract.RealmList
import kinds.ClassKind
import kotlin.jvm.internal.MutablePropertyReference1Impl
import objects.ElementType
import objects.ManagedList
import objects.ObjectHelper
import policy.WritePolicy
import tv.obteza.data.models.localstorage.FilterGroupRealm
import tv.obteza.data.models.localstorage.FilterRealm

public class FilterGroupItemsProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    /**
     * Managed objects return a live list bound to the native items property; unmanaged ones return
     * the stored list itself.
     */
    override fun get(receiver: Any?): Any? {
        val realm = receiver as FilterGroupRealm
        val reference = realm.objectReference
        val items: RealmList<FilterRealm>
        if (reference == null) {
            // Unmanaged objects keep the list locally
            items = realm.unmanagedItems
        } else {
            val elementClass = FilterRealm::class
            val objectCompanion = CompanionLookup.companionOrNull(elementClass)
            // Element kind follows the companion: none means REALM_ANY or PRIMITIVE, otherwise its
            // class kind picks embedded or plain object.
            val elementType = if (objectCompanion == null) {
                if (elementClass == RealmAny::class) ElementType.REALM_ANY else ElementType.PRIMITIVE
            } else {
                if (objectCompanion.classKind() == ClassKind.EMBEDDED) ElementType.EMBEDDED_OBJECT else ElementType.REALM_OBJECT
            }
            items = ObjectHelper.createList(reference, reference.metadata.getProperty("items"), elementClass, elementType, false, false)
        }
        return items
    }
    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as FilterGroupRealm
        // Null is rejected by the cast; the erased element type means elements are not checked to
        // be FilterRealm here.
        val items = value as RealmList<FilterRealm>
        val reference = realm.objectReference
        if (reference == null) {
            realm.unmanagedItems = items
        } else {
            val policy = WritePolicy.ALL
            val cache = LinkedHashMap<Any, Any>()
            val elementClass = FilterRealm::class
            val objectCompanion = CompanionLookup.companionOrNull(elementClass)
            val elementType = if (objectCompanion == null) {
                if (elementClass == RealmAny::class) ElementType.REALM_ANY else ElementType.PRIMITIVE
            } else {
                if (objectCompanion.classKind() == ClassKind.EMBEDDED) ElementType.EMBEDDED_OBJECT else ElementType.REALM_OBJECT
            }
            val managedList = ObjectHelper.createList(reference, reference.metadata.getProperty("items"), elementClass, elementType, false, false)
            // Assigning the list to itself leaves it untouched
            if (items is ManagedList<*>) {
                // Without this check, the clear below would empty the very list being copied from,
                // leaving items empty.
                if (realmcJNI.realm_equals(managedList.nativePointer.ptr, items.nativePointer.ptr)) {
                    return
                }
            }
            // Replacement, not append: old elements are removed first, so index is 0 and the new
            // items keep their order.
            managedList.clear()
            val index = managedList.size
            managedList.listOperator.insertAll(index, items, policy, cache)
        }
    }
    companion object {
        @JvmField public val ITEMS = FilterGroupItemsProperty(FilterGroupRealm::class.java, "items", "getItems()Lio/realm/kotlin/types/RealmList;", 0)
    }
}
