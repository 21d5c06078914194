/*
 * Exposes EpisodeRealm.watchId as a mutable property reference over the plain field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

object EpisodeWatchIdProperty : MutablePropertyReference1Impl(
  EpisodeRealm::class.java,
  "watchId",
  "getWatchId()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as EpisodeRealm).watchId
  }

  /**
   * A null or non-String value throws on the cast.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EpisodeRealm).watchId = value as String
  }
}
