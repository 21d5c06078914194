/*
 * Exposes the rules list of a RecBlockMetadataRealm through the generic property API. The getter
 * descriptor returns a RealmList.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockMetadataRealm

// Mutable property reference to RecBlockMetadataRealm.rules.
class RecBlockMetadataRulesProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as RecBlockMetadataRealm).rules

  /**
   * At run time, only the RealmList type is checked. Its element type is erased, so a list holding
   * non-String elements passes this cast unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RecBlockMetadataRealm).rules = value as RealmList<String>
  }

  companion object {
    @JvmField
    val INSTANCE = RecBlockMetadataRulesProperty(
        RecBlockMetadataRealm::class.java, "rules", "getRules()Lio/realm/kotlin/types/RealmList;", 0)
  }
}
