@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

/**
 * Property reference for ActorInfoRealm.twitterUrl that goes through the native store by property
 * key once the object is managed.
 */
object ActorInfoTwitterUrlProperty : MutablePropertyReference1Impl(
  ActorInfoRealm::class.java,
  "twitterUrl",
  "getTwitterUrl()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    val actorInfo = receiver as ActorInfoRealm
    val cInteropRealmObject = actorInfo.realmObject
    // An object without a backing realm object keeps the value in its own Kotlin field.
    return if (cInteropRealmObject == null) {
      actorInfo.twitterUrl
    } else {
      val c_interopCinteropPropertyInfo = cInteropRealmObject.metadata.propertyByName("twitterUrl")
      val transport = realm_value_t()
      realmcJNI.realm_get_value(
        cInteropRealmObject.objectPointer.ptr,
        c_interopCinteropPropertyInfo.key,
        transport.a,
        transport
      )
      // type 0 marks a null value in the store
      if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) {
        null
      } else {
        realmcJNI.realm_value_t_string_get(transport.a, transport)
      }
    }
  }

  override fun set(receiver: Any?, value: Any?) {
    val receiver = receiver as ActorInfoRealm
    // The cast rejects null, so a non-null string is always required, even for unmanaged objects.
    val value = value as String
    val cInteropRealmObject = receiver.realmObject
    if (cInteropRealmObject == null) {
      receiver.twitterUrl = value
    } else {
      // Both checks run before any native write, so a set on the primary key or an invalid object
      // changes nothing.
      cInteropRealmObject.checkValid()
      val metadata = cInteropRealmObject.metadata
      val propertyInfo = metadata.propertyByName("twitterUrl")
      val primaryKeyProperty = metadata.primaryKeyProperty
      val key = propertyInfo.key
      if (primaryKeyProperty != null && primaryKeyProperty.key == key) {
        val primaryKeyInfo = metadata.propertyByKey(primaryKeyProperty.key)!!
        throw IllegalArgumentException(
          "Cannot update primary key property '${cInteropRealmObject.className}.${primaryKeyInfo.name}'"
        )
      }
      val allocator = com.google.android.gms.internal.cast_tv.g1_2.o()
      val transport = allocator.transportOf(value)
      realmcJNI.realm_set_value(cInteropRealmObject.objectPointer.ptr, key, transport.a, transport, false)
      // The transport is read by realm_set_value, so it is freed only after that call returns.
      allocator.free()
    }
  }
}
