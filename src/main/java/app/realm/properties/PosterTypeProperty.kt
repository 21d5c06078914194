/*
 * Exposes PosterRealm.type as a mutable property reference over the plain String field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PosterRealm

object PosterTypeProperty : MutablePropertyReference1Impl(
  PosterRealm::class.java,
  "type",
  "getType()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as PosterRealm).type
  }

  /**
   * The non-null String cast makes null throw before the field changes.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as PosterRealm).type = value as String
  }
}
