/*
 * Kotlin mutable property reference for GoodsRealm's Int packageId. Its get and set cast the
 * receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

@Suppress("ClassName")
class GoodsRealmPackageIdProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val packageIdProperty = GoodsRealmPackageIdProperty(
            GoodsRealm::class.java,
            "packageId",
            "getPackageId()I",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as GoodsRealm).packageId
    /**
     * Any Number is narrowed with toInt, so a Double 12.0 becomes 12, and a Long above Int range
     * wraps.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as GoodsRealm).packageId = (value as kotlin.Number).toInt()
    }
}
