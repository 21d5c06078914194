/*
 * Kotlin mutable property reference for EkMetadataContinueRealm's String recReason. Its get and
 * set cast the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

@Suppress("ClassName")
class EkMetadataContinueRealmRecReasonProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val recReasonProperty = EkMetadataContinueRealmRecReasonProperty(
            EkMetadataContinueRealm::class.java,
            "recReason",
            "getRecReason()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EkMetadataContinueRealm).recReason
    /**
     * The value is cast to non-null String, so passing null throws rather than storing an empty
     * reason.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EkMetadataContinueRealm).recReason = value as kotlin.String
    }
}
