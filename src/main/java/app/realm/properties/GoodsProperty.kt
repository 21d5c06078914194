/*
 * Exposes EkPackageMetadataRealm.goods, a nullable EkPackageMetadataGoodsRealm, as a mutable
 * property reference; get and set cast the receiver and use the model's accessors, with INSTANCE
 * as the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

class GoodsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as EkPackageMetadataRealm).goods
    }

    /**
     * The nullable cast lets null through to the setter; a value of another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataRealm).goods = value as EkPackageMetadataGoodsRealm?
    }

    companion object {
        @JvmField
        val INSTANCE = GoodsProperty(
            EkPackageMetadataRealm::class.java, "goods",
            "getGoods()Ltv/obteza/data/models/localstorage/EkPackageMetadataGoodsRealm;", 0
        )
    }
}
