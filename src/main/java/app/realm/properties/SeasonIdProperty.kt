/*
 * Exposes SeasonRealm.id as a mutable property reference that reads and writes the Int field
 * directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.SeasonRealm

object SeasonIdProperty : MutablePropertyReference1Impl(
  SeasonRealm::class.java,
  "id",
  "getId()I",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as SeasonRealm).id
  }

  /**
   * Any Number is narrowed with toInt, so a Double 2.7 becomes 2.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as SeasonRealm).id = (value as Number).toInt()
  }
}
