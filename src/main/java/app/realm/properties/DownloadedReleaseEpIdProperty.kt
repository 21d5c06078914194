/*
 * Exposes DownloadedReleaseRealm.epId as a mutable property reference whose getter and setter read
 * and write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseEpIdProperty : MutablePropertyReference1Impl(
  DownloadedReleaseRealm::class.java,
  "epId",
  "getEpId()I",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as DownloadedReleaseRealm).epId
  }

  /**
   * Any Number is accepted and narrowed with toInt, so a Double 3.9 is stored as 3.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as DownloadedReleaseRealm).epId = (value as Number).toInt()
  }
}
