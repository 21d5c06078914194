/*
 * Exposes DownloadedEpisodeRealm.orderNumber as a mutable property reference whose getter reads
 * the native value itself. For an object that RealmStore does not track, get returns the backing
 * field. For a managed object, get looks up the column key in the class metadata, fetches a
 * realm_value_t, reads it as a Long and narrows it to Int. set always goes through the model's
 * setter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm

class OrderNumberProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val downloadedEpisodeRealm = receiver as DownloadedEpisodeRealm
        val realmObjectReference = RealmStore.referenceOf(downloadedEpisodeRealm)
        val orderNumber: Int
        if (realmObjectReference == null) {
            // Unmanaged object: the value lives in the backing field.
            orderNumber = downloadedEpisodeRealm.orderNumber
        } else {
            // Managed object: read the value from the database.
            val propertyInfo = realmObjectReference.metadata.getOrThrow("orderNumber")
            val objectPointer: LongPointerWrapper = realmObjectReference.objectPointer
            val realmValue = realm_value_t()
            val pointer = objectPointer.ptr
            val interopState = RealmInterop
            val valuePointer = realm_value_t.getCPtr(realmValue)
            // Fills realmValue in place from the native object at the orderNumber column.
            realmcJNI.realm_get_value(pointer, propertyInfo.key.key, valuePointer, realmValue)
            val valueType = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(realmValue), realmValue)
            val valueTypes: Int = ValueType.RLM_TYPE_NULL
            // Type 0 is a stored null.
            val storedValue = when (valueType == 0) {
                true -> null
                false -> realmValue
            }
            // Any non-null stored value is read with the integer getter as a Long.
            val storedLong: Long? = if (storedValue != null) {
                realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(storedValue), storedValue)
            } else {
                null
            }
            // toInt keeps only the low 32 bits, so a stored 4294967297 (2^32 + 1) comes back as 1.
            val numValueOf: Int? = if (storedLong != null) storedLong.toInt() else null
            // A stored null leaves numValueOf null, and the cast to Int then throws.
            orderNumber = numValueOf as Int
        }
        return orderNumber
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 3.9 becomes 3; null throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedEpisodeRealm).orderNumber = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = OrderNumberProperty(DownloadedEpisodeRealm::class.java, "orderNumber", "getOrderNumber()I", 0)
    }
}
