/*
 * Lets callers read and replace the TvStreamMetadataRealm held in EkInfoRealm.tvStream through one
 * shared mutable property reference.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm

class EkInfoRealmTvStreamProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: EkInfoRealmTvStreamProperty = EkInfoRealmTvStreamProperty(EkInfoRealm::class.java, "tvStream", "getTvStream()Ltv/obteza/data/models/localstorage/TvStreamMetadataRealm;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as EkInfoRealm).tvStream
    }

    /**
     * The nullable cast accepts null and assigns it, and it throws for any object that is not a
     * TvStreamMetadataRealm.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as EkInfoRealm).tvStream = value as TvStreamMetadataRealm?
    }
}
