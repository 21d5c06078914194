/*
 * Exposes EkPackageMetadataGoodsRealm.packageId through one shared mutable property reference in
 * the companion, reading and writing the Int field directly on the cast receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm

class EkPackageMetadataGoodsPackageIdProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): Int {
        return (receiver as EkPackageMetadataGoodsRealm).packageId
    }
    
    /**
     * Any Number works: a Double 7.9 is stored as 7, because toInt drops the fraction.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataGoodsRealm).packageId = (value as Number).toInt()
    }
    
    companion object {
        val property: EkPackageMetadataGoodsPackageIdProperty = EkPackageMetadataGoodsPackageIdProperty(EkPackageMetadataGoodsRealm::class.java, "packageId", "getPackageId()I", 0)
    }
}
