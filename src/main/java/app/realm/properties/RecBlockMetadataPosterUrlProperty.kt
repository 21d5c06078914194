/*
 * Wraps posterUrl of a RecBlockMetadataRealm as a property reference, casting the receiver on
 * every get and set call.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockMetadataRealm

// Mutable property reference to RecBlockMetadataRealm.posterUrl.
class RecBlockMetadataPosterUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as RecBlockMetadataRealm).posterUrl

  /**
   * Only a non-null String is stored. Null throws at the cast, leaving the old URL in place.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RecBlockMetadataRealm).posterUrl = value as String
  }

  companion object {
    @JvmField
    val INSTANCE = RecBlockMetadataPosterUrlProperty(
        RecBlockMetadataRealm::class.java, "posterUrl", "getPosterUrl()Ljava/lang/String;", 0)
  }
}
