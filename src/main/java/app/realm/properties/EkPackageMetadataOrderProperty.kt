/*
 * Reads and writes the Int order of an EkPackageMetadataRealm, casting the receiver on each call.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

// Mutable property reference to EkPackageMetadataRealm.order.
class EkPackageMetadataOrderProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as EkPackageMetadataRealm).order

  /**
   * Narrows any Number with toInt. For example, a Long 7 stores 7 and a Double 2.9 stores 2.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkPackageMetadataRealm).order = (value as Number).toInt()
  }

  companion object {
    @JvmField
    val INSTANCE = EkPackageMetadataOrderProperty(EkPackageMetadataRealm::class.java, "order", "getOrder()I", 0)
  }
}
