/*
 * Gives get and set access to the isTvNotAbonTab flag of a PolicyRealm. The descriptor
 * isTvNotAbonTab()Z marks a boolean getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

// Mutable property reference to PolicyRealm.isTvNotAbonTab.
class PolicyIsTvNotAbonTabProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as PolicyRealm).isTvNotAbonTab

  /**
   * The value must be a non-null Boolean, otherwise the cast throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as PolicyRealm).isTvNotAbonTab = value as Boolean
  }

  companion object {
    @JvmField
    val INSTANCE = PolicyIsTvNotAbonTabProperty(PolicyRealm::class.java, "isTvNotAbonTab", "isTvNotAbonTab()Z", 0)
  }
}
