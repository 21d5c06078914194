/*
 * Is a property reference to the Int id of a TvStreamMetadataRealm, casting the receiver on each
 * get and set call.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm

// Mutable property reference to TvStreamMetadataRealm.id.
class TvStreamMetadataIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as TvStreamMetadataRealm).id

  /**
   * Any Number is narrowed by toInt. A Long 42 stores 42, while a Long above Int range keeps only
   * its low 32 bits.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as TvStreamMetadataRealm).id = (value as Number).toInt()
  }

  companion object {
    @JvmField
    val INSTANCE = TvStreamMetadataIdProperty(TvStreamMetadataRealm::class.java, "id", "getId()I", 0)
  }
}
