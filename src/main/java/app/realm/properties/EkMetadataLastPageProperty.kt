/*
 * Exposes EkMetadataRealm.isLastPage as a mutable property reference over the plain Boolean field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataLastPageProperty : MutablePropertyReference1Impl(
  EkMetadataRealm::class.java,
  "isLastPage",
  "isLastPage()Z",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as EkMetadataRealm).isLastPage
  }

  /**
   * Only a Boolean passes the cast; null or other types throw.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkMetadataRealm).isLastPage = value as Boolean
  }
}
