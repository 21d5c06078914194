/*
 * Is a property reference to PolicyRealm.isPromoCode. get boxes the Boolean, and set unboxes it.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

// Mutable property reference to PolicyRealm.isPromoCode.
class PolicyIsPromoCodeProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as PolicyRealm).isPromoCode

  /**
   * Null or a non-Boolean throws at the cast, before the policy is modified.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as PolicyRealm).isPromoCode = value as Boolean
  }

  companion object {
    @JvmField
    val INSTANCE = PolicyIsPromoCodeProperty(PolicyRealm::class.java, "isPromoCode", "isPromoCode()Z", 0)
  }
}
