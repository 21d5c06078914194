/*
 * Exposes GoodsRealm.goodType as a mutable property reference over the plain nullable field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

object GoodsTypeProperty : MutablePropertyReference1Impl(
  GoodsRealm::class.java,
  "goodType",
  "getGoodType()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as GoodsRealm).goodType
  }

  /**
   * The nullable cast accepts null and rejects non-String values.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as GoodsRealm).goodType = value as String?
  }
}
