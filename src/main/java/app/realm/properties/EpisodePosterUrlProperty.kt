/*
 * Exposes EpisodeRealm.ekPosterUrl as a mutable property reference that reads and writes the field
 * directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

object EpisodePosterUrlProperty : MutablePropertyReference1Impl(
  EpisodeRealm::class.java,
  "ekPosterUrl",
  "getEkPosterUrl()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as EpisodeRealm).ekPosterUrl
  }

  /**
   * The non-null String cast rejects null before the field is touched.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EpisodeRealm).ekPosterUrl = value as String
  }
}
