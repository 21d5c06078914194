/*
 * Exposes TvStreamRealm.livePosterUrl as a mutable property reference. Both accessors cast the
 * receiver to TvStreamRealm and throw for any other type.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

class TvStreamLivePosterUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as TvStreamRealm).livePosterUrl

    /**
     * The value must be a non-null String; null throws at the cast rather than clearing the URL.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).livePosterUrl = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = TvStreamLivePosterUrlProperty(
            TvStreamRealm::class.java, "livePosterUrl", "getLivePosterUrl()Ljava/lang/String;", 0
        )
    }
}
