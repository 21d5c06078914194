/*
 * Gives get and set access to the year of an EkMetadataFreeRealm, which is held as a String rather
 * than a number.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

// Mutable property reference to EkMetadataFreeRealm.year.
class EkMetadataFreeYearProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as EkMetadataFreeRealm).year

  /**
   * A cast is not a conversion: the Int 2020 throws here, and only a String such as "2020" is
   * stored.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkMetadataFreeRealm).year = value as String
  }

  companion object {
    @JvmField
    val INSTANCE = EkMetadataFreeYearProperty(
        EkMetadataFreeRealm::class.java, "year", "getYear()Ljava/lang/String;", 0)
  }
}
