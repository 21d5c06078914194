/*
 * Provides a shared mutable property reference for DownloadedReleaseRealm.genre that reads and
 * writes the model's String field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

class DownloadedReleaseRealmGenreProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: DownloadedReleaseRealmGenreProperty = DownloadedReleaseRealmGenreProperty(DownloadedReleaseRealm::class.java, "genre", "getGenre()Ljava/lang/String;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as DownloadedReleaseRealm).genre
    }

    /**
     * Only a String passes the cast; null or another type throws, so the field can never be set to
     * null through this reference.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as DownloadedReleaseRealm).genre = value as String
    }
}
