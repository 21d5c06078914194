/*
 * Kotlin mutable property reference for EkMetadataContinueRealm's String genre. Its get and set
 * cast the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

@Suppress("ClassName")
class EkMetadataContinueRealmGenreProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val genreProperty = EkMetadataContinueRealmGenreProperty(
            EkMetadataContinueRealm::class.java,
            "genre",
            "getGenre()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EkMetadataContinueRealm).genre
    /**
     * Only a non-null String passes the cast. Any other value, including null, throws before the
     * write happens.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EkMetadataContinueRealm).genre = value as kotlin.String
    }
}
