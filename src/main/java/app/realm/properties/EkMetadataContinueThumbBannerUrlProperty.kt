/*
 * Exposes EkMetadataContinueRealm.thumbBannerUrl as a mutable property reference that reads and
 * writes the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

object EkMetadataContinueThumbBannerUrlProperty : MutablePropertyReference1Impl(
  EkMetadataContinueRealm::class.java,
  "thumbBannerUrl",
  "getThumbBannerUrl()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as EkMetadataContinueRealm).thumbBannerUrl
  }

  /**
   * The nullable cast lets null through, while a non-String value throws ClassCastException.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkMetadataContinueRealm).thumbBannerUrl = value as String?
  }
}
