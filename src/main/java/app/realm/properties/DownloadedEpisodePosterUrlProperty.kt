/*
 * Wraps posterUrl of a DownloadedEpisodeRealm as a property reference. The descriptor string names
 * its JVM getter, getPosterUrl, which returns java.lang.String.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm

// Mutable property reference to DownloadedEpisodeRealm.posterUrl.
class DownloadedEpisodePosterUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as DownloadedEpisodeRealm).posterUrl

  /**
   * The cast admits only a non-null String, so null throws before the model's field is assigned.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as DownloadedEpisodeRealm).posterUrl = value as String
  }

  companion object {
    @JvmField
    val INSTANCE = DownloadedEpisodePosterUrlProperty(
        DownloadedEpisodeRealm::class.java, "posterUrl", "getPosterUrl()Ljava/lang/String;", 0)
  }
}
