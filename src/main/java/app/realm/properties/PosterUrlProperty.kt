/*
 * Exposes EkMetadataFreeRealm.posterUrl as a mutable property reference; get and set cast the
 * receiver and delegate to the model's accessors, and INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

class PosterUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as EkMetadataFreeRealm).posterUrl
    }

    /**
     * The cast is to a non-null String, so null throws before the setter runs.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataFreeRealm).posterUrl = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = PosterUrlProperty(
            EkMetadataFreeRealm::class.java, "posterUrl", "getPosterUrl()Ljava/lang/String;", 0
        )
    }
}
