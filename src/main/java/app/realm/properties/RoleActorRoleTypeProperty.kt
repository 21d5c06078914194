/*
 * Exposes RoleActorRealm.roleType as a mutable property reference over the nullable String field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RoleActorRealm

object RoleActorRoleTypeProperty : MutablePropertyReference1Impl(
  RoleActorRealm::class.java,
  "roleType",
  "getRoleType()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RoleActorRealm).roleType
  }

  /**
   * Null passes the nullable cast and clears the field; other types throw.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RoleActorRealm).roleType = value as String?
  }
}
