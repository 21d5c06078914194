/*
 * Exposes PolicyRealm.isAmediatekaDownloads as a mutable property reference over the plain Boolean
 * field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

object PolicyAmediatekaDownloadsProperty : MutablePropertyReference1Impl(
  PolicyRealm::class.java,
  "isAmediatekaDownloads",
  "isAmediatekaDownloads()Z",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as PolicyRealm).isAmediatekaDownloads
  }

  /**
   * Only a Boolean passes the cast, so null throws and the flag stays as it was.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as PolicyRealm).isAmediatekaDownloads = value as Boolean
  }
}
