/*
 * Exposes DownloadedReleaseRealm.lastErrorDate, a nullable Long, as a mutable property reference
 * over the plain field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseLastErrorDateProperty : MutablePropertyReference1Impl(
  DownloadedReleaseRealm::class.java,
  "lastErrorDate",
  "getLastErrorDate()Ljava/lang/Long;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as DownloadedReleaseRealm).lastErrorDate
  }

  /**
   * Null passes the cast, but a boxed Int fails it because only Long is accepted.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as DownloadedReleaseRealm).lastErrorDate = value as Long?
  }
}
