/*
 * Exposes GoodsRealm.vendorId as a mutable property reference that reads and writes the Int field
 * directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

object GoodsVendorIdProperty : MutablePropertyReference1Impl(
  GoodsRealm::class.java,
  "vendorId",
  "getVendorId()I",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as GoodsRealm).vendorId
  }

  /**
   * A Long 42 or Double 42.0 both become 42 through toInt.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as GoodsRealm).vendorId = (value as Number).toInt()
  }
}
