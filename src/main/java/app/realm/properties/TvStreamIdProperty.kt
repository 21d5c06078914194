/*
 * Exposes TvStreamRealm.id as a mutable property reference over the plain Int field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

object TvStreamIdProperty : MutablePropertyReference1Impl(
  TvStreamRealm::class.java,
  "id",
  "getId()I",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as TvStreamRealm).id
  }

  /**
   * Any Number is accepted and narrowed with toInt, so a Long 15 becomes 15.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as TvStreamRealm).id = (value as Number).toInt()
  }
}
