/*
 * Gives TvStreamMetadataRealm.posterUrl as one shared mutable property reference that reads and
 * assigns the String field on the object.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm

class TvStreamMetadataRealmPosterUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: TvStreamMetadataRealmPosterUrlProperty = TvStreamMetadataRealmPosterUrlProperty(TvStreamMetadataRealm::class.java, "posterUrl", "getPosterUrl()Ljava/lang/String;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as TvStreamMetadataRealm).posterUrl
    }

    /**
     * The non-null String cast throws for null or for values of other types, and leaves posterUrl
     * untouched when it fails.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as TvStreamMetadataRealm).posterUrl = value as String
    }
}
