/*
 * Shared mutable property reference for TvStreamMetadataRealm.isLastPage that forwards reads and
 * writes to the model's Boolean field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm

class TvStreamMetadataRealmIsLastPageProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: TvStreamMetadataRealmIsLastPageProperty = TvStreamMetadataRealmIsLastPageProperty(TvStreamMetadataRealm::class.java, "isLastPage", "isLastPage()Z", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as TvStreamMetadataRealm).isLastPage
    }

    /**
     * Only a non-null Boolean passes the cast; anything else throws before isLastPage is assigned.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as TvStreamMetadataRealm).isLastPage = value as Boolean
    }
}
