/*
 * Wraps DownloadedReleaseRealm.action, a ByteArray property, in one shared mutable property
 * reference that reads and assigns the field on the model object.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

class DownloadedReleaseRealmActionProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: DownloadedReleaseRealmActionProperty = DownloadedReleaseRealmActionProperty(DownloadedReleaseRealm::class.java, "action", "getAction()[B", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as DownloadedReleaseRealm).action
    }

    /**
     * The cast throws for null or for any value that is not a ByteArray, so the field is left
     * unchanged in that case.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as DownloadedReleaseRealm).action = value as ByteArray
    }
}
