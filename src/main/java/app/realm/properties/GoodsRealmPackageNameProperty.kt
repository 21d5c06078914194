/*
 * Kotlin mutable property reference for GoodsRealm's nullable String packageName. Its get and set
 * cast the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

@Suppress("ClassName")
class GoodsRealmPackageNameProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val packageNameProperty = GoodsRealmPackageNameProperty(
            GoodsRealm::class.java,
            "packageName",
            "getPackageName()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as GoodsRealm).packageName
    /**
     * Unlike the other String setters here, this one casts to String?, so null is accepted and
     * stored.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as GoodsRealm).packageName = value as kotlin.String?
    }
}
