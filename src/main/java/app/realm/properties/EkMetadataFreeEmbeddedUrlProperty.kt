/*
 * Exposes embeddedUrl of an EkMetadataFreeRealm through the generic property API, casting the
 * receiver on every get and set call.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

// Mutable property reference to EkMetadataFreeRealm.embeddedUrl.
class EkMetadataFreeEmbeddedUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as EkMetadataFreeRealm).embeddedUrl

  /**
   * The plain String cast rejects null and other types by throwing, so the model's field is never
   * left null through this path.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkMetadataFreeRealm).embeddedUrl = value as String
  }

  companion object {
    @JvmField
    val INSTANCE = EkMetadataFreeEmbeddedUrlProperty(
        EkMetadataFreeRealm::class.java, "embeddedUrl", "getEmbeddedUrl()Ljava/lang/String;", 0)
  }
}
