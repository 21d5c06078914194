/*
 * Exposes EkMetadataContinueRealm.ekTitle as a mutable property reference over the plain field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

object EkMetadataContinueTitleProperty : MutablePropertyReference1Impl(
  EkMetadataContinueRealm::class.java,
  "ekTitle",
  "getEkTitle()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as EkMetadataContinueRealm).ekTitle
  }

  /**
   * Casting to non-null String means passing null throws instead of clearing the title.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkMetadataContinueRealm).ekTitle = value as String
  }
}
