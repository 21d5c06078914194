// The native object pointer is internal to the Realm interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm

/**
 * Property reference for DownloadedEkInfoRealm.title. The getter reads native storage for objects
 * known to RealmStore and the plain field otherwise, while the setter only ever writes the field.
 */
class DownloadedEkInfoTitleProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): String? {
        val realm = receiver as DownloadedEkInfoRealm
        // A null reference means the object is unmanaged and its field holds the value; otherwise
        // the column key for title comes from the object's metadata.
        when (val f = RealmStore.referenceOf(realm)) {
            null -> return realm.title
            else -> {
                val realmObjectReference = f
                val propertyMetadata = realmObjectReference.metadata.getOrThrow("title")
                val objectPointer = realmObjectReference.objectPointer
                val transport = realm_value_t()
                // realm_get_value fills the fresh transport with the stored value and its type
                // tag.
                realmcJNI.realm_get_value(objectPointer.ptr, propertyMetadata.key.key, realm_value_t.getCPtr(transport), transport)
                // Value type 0 marks a stored null
                val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(transport), transport) == 0
                // Any tag other than null is read back as a string.
                return if (isNull) null else realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(transport), transport)
            }
        }
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedEkInfoRealm).title = value as String
    }
    
    companion object {
        /**
         * The descriptor names the JVM getter getTitle returning a String.
         */
        val property: DownloadedEkInfoTitleProperty = DownloadedEkInfoTitleProperty(DownloadedEkInfoRealm::class.java, "title", "getTitle()Ljava/lang/String;", 0)
    }
}
