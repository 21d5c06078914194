/*
 * Exposes EkMetadataFreeRealm.type as a mutable property reference; get and set cast the receiver
 * and delegate to the model's accessors, and INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

class TypeProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as EkMetadataFreeRealm).type
    }

    /**
     * Null and a non-String value throw: the model's type is a non-null String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataFreeRealm).type = value as String
    }

    companion object {
        /**
         * The owner class, name and JVM getter descriptor passed here are what identify the
         * property to the Kotlin reflection base class.
         */
        @JvmField
        val INSTANCE = TypeProperty(EkMetadataFreeRealm::class.java, "type", "getType()Ljava/lang/String;", 0)
    }
}
