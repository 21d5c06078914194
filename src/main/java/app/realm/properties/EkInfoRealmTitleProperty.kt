/*
 * Shared mutable property reference over EkInfoRealm.title that passes reads and writes to the
 * model's String property.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

class EkInfoRealmTitleProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: EkInfoRealmTitleProperty = EkInfoRealmTitleProperty(EkInfoRealm::class.java, "title", "getTitle()Ljava/lang/String;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as EkInfoRealm).title
    }

    /**
     * Null or a non-String value fails the cast and throws before title is touched.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as EkInfoRealm).title = value as String
    }
}
