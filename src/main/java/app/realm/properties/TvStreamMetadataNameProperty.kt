package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm

// Mutable property reference to TvStreamMetadataRealm.name.
class TvStreamMetadataNameProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as TvStreamMetadataRealm).name

  /**
   * Null or a non-String value throws, and the previous name is kept: the model's name is a
   * non-null String.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as TvStreamMetadataRealm).name = value as String
  }

  companion object {
    @JvmField
    val INSTANCE = TvStreamMetadataNameProperty(
        TvStreamMetadataRealm::class.java, "name", "getName()Ljava/lang/String;", 0)
  }
}
