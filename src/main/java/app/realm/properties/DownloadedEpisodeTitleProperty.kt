/*
 * Exposes DownloadedEpisodeRealm.title as a mutable property reference whose getter reads the
 * stored value itself. get asks RealmStore whether the object is managed. If it is not, get
 * returns the backing field. Otherwise it looks up the property's column key in the object's class
 * metadata, fetches a realm_value_t through the native binding and turns it into a String or null.
 * set only assigns through the model's setter and has no native path of its own.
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

class DownloadedEpisodeTitleProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val downloadedEpisodeRealm = receiver as DownloadedEpisodeRealm
        val realmObjectReference = RealmStore.referenceOf(downloadedEpisodeRealm)
        val title: String?
        if (realmObjectReference == null) {
            // Unmanaged object: the value lives in the backing field.
            title = downloadedEpisodeRealm.title
        } else {
            // Managed object: read the value from the database.
            val propertyInfo = realmObjectReference.metadata.getOrThrow("title")
            val objectPointer: LongPointerWrapper = realmObjectReference.objectPointer
            val realmValue = realm_value_t()
            val pointer = objectPointer.ptr
            val interopState = RealmInterop
            val valuePointer = realm_value_t.getCPtr(realmValue)
            // Fills realmValue in place from the native object at the property's column key.
            realmcJNI.realm_get_value(pointer, propertyInfo.key.key, valuePointer, realmValue)
            val valueType = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(realmValue), realmValue)
            val valueTypes: Int = ValueType.RLM_TYPE_NULL
            // Type 0 is a stored null.
            val storedValue = when (valueType == 0) {
                true -> null
                false -> realmValue
            }
            // Any non-null stored value is read with the string getter.
            title = if (storedValue != null) {
                realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(storedValue), storedValue)
            } else {
                null
            }
        }
        return title
    }

    /**
     * There is no managed-object branch here: the value is always handed to the model's title
     * setter, and null throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedEpisodeRealm).title = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = DownloadedEpisodeTitleProperty(
            DownloadedEpisodeRealm::class.java, "title", "getTitle()Ljava/lang/String;", 0
        )
    }
}
