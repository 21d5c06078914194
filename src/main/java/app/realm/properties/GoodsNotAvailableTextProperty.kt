/*
 * Reads and writes notAvailableText of a GoodsRealm. Unlike the non-null String references, this
 * one allows the field to be absent.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

// Mutable property reference to GoodsRealm.notAvailableText.
class GoodsNotAvailableTextProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as GoodsRealm).notAvailableText

  /**
   * The nullable cast lets null through and stores it, while a non-String value still throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as GoodsRealm).notAvailableText = value as String?
  }

  companion object {
    @JvmField
    val INSTANCE = GoodsNotAvailableTextProperty(
        GoodsRealm::class.java, "notAvailableText", "getNotAvailableText()Ljava/lang/String;", 0)
  }
}
