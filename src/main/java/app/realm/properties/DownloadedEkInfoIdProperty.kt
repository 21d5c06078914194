/*
 * Wraps DownloadedEkInfoRealm.id in a mutable property reference whose get and set cast the
 * receiver and use the field directly; the companion keeps one shared instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm

class DownloadedEkInfoIdProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): Int {
        return (receiver as DownloadedEkInfoRealm).id
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedEkInfoRealm).id = (value as Number).toInt()
    }
    
    companion object {
        val property: DownloadedEkInfoIdProperty = DownloadedEkInfoIdProperty(DownloadedEkInfoRealm::class.java, "id", "getId()I", 0)
    }
}
