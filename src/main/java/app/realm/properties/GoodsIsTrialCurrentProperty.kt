/*
 * Exposes the isTrialCurrent flag of a GoodsRealm through generic property-reference get and set
 * calls.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

// Mutable property reference to GoodsRealm.isTrialCurrent.
class GoodsIsTrialCurrentProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as GoodsRealm).isTrialCurrent

  /**
   * Only a Boolean passes the cast. Null or a value of another type throws, and the flag is left
   * unchanged.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as GoodsRealm).isTrialCurrent = value as Boolean
  }

  companion object {
    @JvmField
    val INSTANCE = GoodsIsTrialCurrentProperty(GoodsRealm::class.java, "isTrialCurrent", "isTrialCurrent()Z", 0)
  }
}
