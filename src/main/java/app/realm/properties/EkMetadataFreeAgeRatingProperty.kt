package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

// Mutable property reference to EkMetadataFreeRealm.ageRating.
class EkMetadataFreeAgeRatingProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as EkMetadataFreeRealm).ageRating

  /**
   * Accepts any Number through toInt. A Long 18 stores 18, and a Double 12.5 is truncated to 12.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkMetadataFreeRealm).ageRating = (value as Number).toInt()
  }

  companion object {
    @JvmField
    val INSTANCE = EkMetadataFreeAgeRatingProperty(EkMetadataFreeRealm::class.java, "ageRating", "getAgeRating()I", 0)
  }
}
