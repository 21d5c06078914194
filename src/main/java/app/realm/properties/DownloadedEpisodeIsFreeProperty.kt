/*
 * Exposes the isFree flag of a DownloadedEpisodeRealm through the generic property-reference API.
 * Both get and set cast the receiver first, so a receiver of any other type throws
 * ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm

// Mutable property reference to DownloadedEpisodeRealm.isFree.
class DownloadedEpisodeIsFreeProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as DownloadedEpisodeRealm).isFree

  /**
   * Only a Boolean passes the cast, and null throws rather than storing false.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as DownloadedEpisodeRealm).isFree = value as Boolean
  }

  companion object {
    @JvmField
    val INSTANCE = DownloadedEpisodeIsFreeProperty(DownloadedEpisodeRealm::class.java, "isFree", "isFree()Z", 0)
  }
}
