/*
 * Mutable property reference for GoodsRealm.ekId that reads and writes the Int field of the model
 * directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

class GoodsRealmEkIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: GoodsRealmEkIdProperty = GoodsRealmEkIdProperty(GoodsRealm::class.java, "ekId", "getEkId()I", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as GoodsRealm).ekId
    }

    /**
     * toInt narrows any Number, so a Long 42 becomes 42, and 4294967338L wraps to 42 as well.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as GoodsRealm).ekId = (value as Number).toInt()
    }
}
