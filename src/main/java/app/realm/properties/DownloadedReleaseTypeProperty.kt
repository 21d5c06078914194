/*
 * Exposes DownloadedReleaseRealm.type as a mutable property reference that reads and writes the
 * field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseTypeProperty : MutablePropertyReference1Impl(
  DownloadedReleaseRealm::class.java,
  "type",
  "getType()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as DownloadedReleaseRealm).type
  }

  /**
   * The cast to non-null String makes a null value throw before the field changes.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as DownloadedReleaseRealm).type = value as String
  }
}
