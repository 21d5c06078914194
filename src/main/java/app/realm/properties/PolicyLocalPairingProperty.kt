/*
 * Exposes PolicyRealm.isLocalPairing as a mutable property reference that reads and writes the
 * field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

object PolicyLocalPairingProperty : MutablePropertyReference1Impl(
  PolicyRealm::class.java,
  "isLocalPairing",
  "isLocalPairing()Z",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as PolicyRealm).isLocalPairing
  }

  /**
   * A null or non-Boolean value throws on the cast.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as PolicyRealm).isLocalPairing = value as Boolean
  }
}
