/*
 * Binds DownloadedReleaseRealm.year, held as a String rather than a number, to one shared mutable
 * property reference.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

class DownloadedReleaseRealmYearProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: DownloadedReleaseRealmYearProperty = DownloadedReleaseRealmYearProperty(DownloadedReleaseRealm::class.java, "year", "getYear()Ljava/lang/String;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as DownloadedReleaseRealm).year
    }

    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as DownloadedReleaseRealm).year = value as String
    }
}
