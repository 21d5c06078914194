/*
 * Exposes GoodsRealm.rentPeriodHourText as a mutable property reference that reads and writes the
 * nullable field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

object GoodsRentPeriodHourTextProperty : MutablePropertyReference1Impl(
  GoodsRealm::class.java,
  "rentPeriodHourText",
  "getRentPeriodHourText()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as GoodsRealm).rentPeriodHourText
  }

  /**
   * Null is allowed through the cast, while other non-String values throw.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as GoodsRealm).rentPeriodHourText = value as String?
  }
}
