/*
 * Exposes EkMetadataRealm.cursor as a mutable property reference that reads and writes the field
 * directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataCursorProperty : MutablePropertyReference1Impl(
  EkMetadataRealm::class.java,
  "cursor",
  "getCursor()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as EkMetadataRealm).cursor
  }

  /**
   * A null or non-String value fails the cast and leaves the cursor unchanged.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkMetadataRealm).cursor = value as String
  }
}
