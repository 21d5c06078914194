/*
 * Is a property reference for EkInfoRealm.isEmbedded. get returns the Boolean boxed as Any?, and
 * set unboxes it again.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

// Mutable property reference to EkInfoRealm.isEmbedded.
class EkInfoIsEmbeddedProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as EkInfoRealm).isEmbedded

  /**
   * A null or non-Boolean value throws at the cast, and the field keeps its old value.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkInfoRealm).isEmbedded = value as Boolean
  }

  companion object {
    @JvmField
    val INSTANCE = EkInfoIsEmbeddedProperty(EkInfoRealm::class.java, "isEmbedded", "isEmbedded()Z", 0)
  }
}
