/*
 * Exposes EkMetadataContinueRealm.wideBackUrl through one shared mutable property reference held
 * in the companion. Reads return the String field, and writes cast the value to a non-null String,
 * so a null or non-String value fails the cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

class EkMetadataContinueWideBackUrlProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): String {
        return (receiver as EkMetadataContinueRealm).wideBackUrl
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).wideBackUrl = value as String
    }
    
    companion object {
        val property: EkMetadataContinueWideBackUrlProperty = EkMetadataContinueWideBackUrlProperty(EkMetadataContinueRealm::class.java, "wideBackUrl", "getWideBackUrl()Ljava/lang/String;", 0)
    }
}
