/*
 * Is a property reference to the isParent flag of an EkPackageMetadataRealm. The descriptor
 * isParent()Z marks a boolean getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

// Mutable property reference to EkPackageMetadataRealm.isParent.
class EkPackageMetadataIsParentProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as EkPackageMetadataRealm).isParent

  /**
   * The value must be a non-null Boolean. Anything else throws before the assignment.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkPackageMetadataRealm).isParent = value as Boolean
  }

  companion object {
    @JvmField
    val INSTANCE = EkPackageMetadataIsParentProperty(EkPackageMetadataRealm::class.java, "isParent", "isParent()Z", 0)
  }
}
