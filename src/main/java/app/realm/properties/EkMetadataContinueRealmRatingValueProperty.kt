/*
 * Kotlin mutable property reference for EkMetadataContinueRealm's Int ratingValue. Its get and set
 * cast the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

@Suppress("ClassName")
class EkMetadataContinueRealmRatingValueProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val ratingValueProperty = EkMetadataContinueRealmRatingValueProperty(
            EkMetadataContinueRealm::class.java,
            "ratingValue",
            "getRatingValue()I",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EkMetadataContinueRealm).ratingValue
    /**
     * Any Number is narrowed with toInt, so a Double 4.7 is stored as 4, and a Long above Int
     * range wraps around.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EkMetadataContinueRealm).ratingValue = (value as kotlin.Number).toInt()
    }
}
