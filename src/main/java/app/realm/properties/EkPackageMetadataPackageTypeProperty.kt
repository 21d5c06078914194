/*
 * Wraps packageType of an EkPackageMetadataRealm as a property reference. Its descriptor names
 * getPackageType returning java.lang.String.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

// Mutable property reference to EkPackageMetadataRealm.packageType.
class EkPackageMetadataPackageTypeProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as EkPackageMetadataRealm).packageType

  /**
   * The non-null cast throws on null, so an empty type must be passed as a String, not as null.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkPackageMetadataRealm).packageType = value as String
  }

  companion object {
    /**
     * This static field is one shared reference reused by callers instead of building a new one
     * per access.
     */
    @JvmField
    val INSTANCE = EkPackageMetadataPackageTypeProperty(
        EkPackageMetadataRealm::class.java, "packageType", "getPackageType()Ljava/lang/String;", 0)
  }
}
