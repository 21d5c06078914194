/*
 * Reads and writes the Int position of a DownloadedEpisodeRealm through the generic get and set
 * calls, casting the receiver on each call.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm

// Mutable property reference to DownloadedEpisodeRealm.position.
class DownloadedEpisodePositionProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as DownloadedEpisodeRealm).position

  /**
   * Any Number is narrowed with toInt. A Double 3.9 stores 3, and the Long 4294967297 keeps only
   * its low 32 bits, so it stores 1.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as DownloadedEpisodeRealm).position = (value as Number).toInt()
  }

  companion object {
    @JvmField
    val INSTANCE = DownloadedEpisodePositionProperty(DownloadedEpisodeRealm::class.java, "position", "getPosition()I", 0)
  }
}
