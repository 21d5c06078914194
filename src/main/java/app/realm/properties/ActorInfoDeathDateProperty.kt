/*
 * Gives reflective get and set access to ActorInfoRealm.deathDate as a Kotlin mutable property
 * reference, described by the field name and its JVM getter signature. Each call first asks
 * RealmStore for the native object behind the instance. With none, the plain Kotlin field is used;
 * otherwise the value goes through the Realm C interop layer under the property key found in the
 * object's metadata. Reads fill a realm_value_t transport, and writes check validity, refuse the
 * primary key and pass the string in a tracked native allocation freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

object ActorInfoDeathDateProperty : MutablePropertyReference1Impl(
  ActorInfoRealm::class.java,
  "deathDate",
  "getDeathDate()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    val actorInfo = receiver as ActorInfoRealm
    val cInteropRealmObject = RealmStore.referenceOf(actorInfo)
    return if (cInteropRealmObject == null) {
      actorInfo.deathDate
    } else {
      val c_interopCinteropPropertyInfo = cInteropRealmObject.metadata.getOrThrow("deathDate")
      // realm_get_value fills this transport in place, so its type and string can only be read
      // after that call returns.
      val transport = realm_value_t()
      realmcJNI.realm_get_value(
        cInteropRealmObject.objectPointer.ptr,
        c_interopCinteropPropertyInfo.key.key,
        realm_value_t.getCPtr(transport),
        transport
      )
      // type 0 marks a null value in the store
      if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(transport), transport) == 0) {
        null
      } else {
        realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(transport), transport)
      }
    }
  }

  override fun set(receiver: Any?, value: Any?) {
    val receiver = receiver as ActorInfoRealm
    val value = value as String
    val cInteropRealmObject = RealmStore.referenceOf(receiver)
    if (cInteropRealmObject == null) {
      receiver.deathDate = value
    } else {
      cInteropRealmObject.checkValid()
      val metadata = cInteropRealmObject.metadata
      val propertyInfo = metadata.getOrThrow("deathDate")
      val primaryKeyProperty = metadata.primaryKeyProperty
      val key = propertyInfo.key.key
      // Keys are compared as raw numbers; a match throws before any native memory is allocated,
      // and the message names the class and the primary key.
      if (primaryKeyProperty != null && primaryKeyProperty.key.key == key) {
        val primaryKeyInfo = metadata[primaryKeyProperty.key]!!
        throw IllegalArgumentException(
          "Cannot update primary key property '${cInteropRealmObject.className}.${primaryKeyInfo.name}'"
        )
      }
      val allocator = trackingRealmValueAllocator()
      val transport = allocator.stringTransport(value)
      // The finally block releases the native string buffer even if realm_set_value throws.
      try {
        realmcJNI.realm_set_value(cInteropRealmObject.objectPointer.ptr, key, realm_value_t.getCPtr(transport), transport, false)
      } finally {
        allocator.free()
      }
    }
  }
}
