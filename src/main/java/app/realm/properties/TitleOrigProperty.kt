/*
 * Exposes EkMetadataFreeRealm.titleOrig as a mutable property reference whose get and set cast the
 * receiver and delegate to the model's accessors; INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

class TitleOrigProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as EkMetadataFreeRealm).titleOrig
    }

    /**
     * The non-null String cast makes null throw before the setter runs.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataFreeRealm).titleOrig = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = TitleOrigProperty(
            EkMetadataFreeRealm::class.java, "titleOrig", "getTitleOrig()Ljava/lang/String;", 0
        )
    }
}
