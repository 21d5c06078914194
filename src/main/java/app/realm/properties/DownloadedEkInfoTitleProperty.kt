// The native object pointer is internal to the Realm interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm

/**
 * Reads go straight to the native object when it is managed, while writes always go through
 * DownloadedEkInfoRealm.setTitle.
 */
class DownloadedEkInfoTitleProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): String? {
        val realm = receiver as DownloadedEkInfoRealm
        when (val f = realm.realmReference) {
            // An unattached object keeps the title in unmanagedTitle rather than in a field named
            // title.
            null -> return realm.unmanagedTitle
            else -> {
                val realmObjectReference = f
                val propertyMetadata = realmObjectReference.metadata.propertyByName("title")
                val objectPointer = realmObjectReference.objectPointer
                val transport = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyMetadata.key, transport.a, transport)
                // Value type 0 marks a stored null
                val isNull = realmcJNI.realm_value_t_type_get(transport.a, transport) == 0
                // Value type 0 yields null, so callers must handle a missing title.
                return if (isNull) null else realmcJNI.realm_value_t_string_get(transport.a, transport)
            }
        }
    }
    
    override fun set(receiver: Any?, value: Any?) {
        // Reads can return null, but this cast rejects a null write.
        return (receiver as DownloadedEkInfoRealm).setTitle(value as String)
    }
    
    companion object {
        val property: DownloadedEkInfoTitleProperty = DownloadedEkInfoTitleProperty(DownloadedEkInfoRealm::class.java, "title", "getTitle()Ljava/lang/String;", 0)
    }
}
