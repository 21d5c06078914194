/*
 * Gives DownloadedEpisodeRealm.id as a reusable mutable property reference that reads and writes
 * the model's Int property directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm

class DownloadedEpisodeRealmIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: DownloadedEpisodeRealmIdProperty = DownloadedEpisodeRealmIdProperty(DownloadedEpisodeRealm::class.java, "id", "getId()I", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as DownloadedEpisodeRealm).id
    }

    /**
     * Any Number is accepted and narrowed with toInt, so a Long 7 sets id to 7 and a Double 7.9
     * also sets 7.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as DownloadedEpisodeRealm).id = (value as Number).toInt()
    }
}
