/*
 * Kotlin mutable property reference for DownloadedReleaseRealm's String url. Its get and set cast
 * the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

@Suppress("ClassName")
class DownloadedReleaseRealmUrlProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val urlProperty = DownloadedReleaseRealmUrlProperty(
            DownloadedReleaseRealm::class.java,
            "url",
            "getUrl()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as DownloadedReleaseRealm).url
    /**
     * The value is cast to non-null String, so assigning null throws instead of clearing the url.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as DownloadedReleaseRealm).url = value as kotlin.String
    }
}
