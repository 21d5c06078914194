/*
 * Gives reflective get and set access to the goods link of an EkInfoRealm. The link is typed as a
 * nullable GoodsRealm, which matches the getter descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.GoodsRealm

// Mutable property reference to EkInfoRealm.goods.
class EkInfoGoodsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as EkInfoRealm).goods

  /**
   * The nullable cast lets null through, so null clears the link, while a value of any other type
   * throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkInfoRealm).goods = value as GoodsRealm?
  }

  companion object {
    @JvmField
    val INSTANCE = EkInfoGoodsProperty(
        EkInfoRealm::class.java, "goods", "getGoods()Ltv/obteza/data/models/localstorage/GoodsRealm;", 0)
  }
}
