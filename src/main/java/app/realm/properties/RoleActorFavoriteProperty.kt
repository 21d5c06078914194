/*
 * Exposes RoleActorRealm.isFavorite as a mutable property reference that reads and writes the
 * Boolean field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RoleActorRealm

object RoleActorFavoriteProperty : MutablePropertyReference1Impl(
  RoleActorRealm::class.java,
  "isFavorite",
  "isFavorite()Z",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RoleActorRealm).isFavorite
  }

  /**
   * Only a Boolean passes the cast; null or other types throw.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RoleActorRealm).isFavorite = value as Boolean
  }
}
