/*
 * Backs reflective access to ActorInfoRealm.twitterUrl with a mutable property reference.
 * Unmanaged instances, for which RealmStore returns no native object, are read and written through
 * the Kotlin field. Managed ones are handled through Realm's C interop: the getter copies the
 * stored value into a realm_value_t transport and returns null or a string depending on its type.
 * The setter validates the object, refuses a primary-key property and writes the string from a
 * tracked native allocation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

object ActorInfoTwitterUrlProperty : MutablePropertyReference1Impl(
  ActorInfoRealm::class.java,
  "twitterUrl",
  "getTwitterUrl()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    val actorInfo = receiver as ActorInfoRealm
    val cInteropRealmObject = RealmStore.referenceOf(actorInfo)
    return if (cInteropRealmObject == null) {
      actorInfo.twitterUrl
    } else {
      val c_interopCinteropPropertyInfo = cInteropRealmObject.metadata.getOrThrow("twitterUrl")
      // realm_get_value writes into this transport, and the type check below reads it afterwards.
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
      receiver.twitterUrl = value
    } else {
      cInteropRealmObject.checkValid()
      val metadata = cInteropRealmObject.metadata
      val propertyInfo = metadata.getOrThrow("twitterUrl")
      val primaryKeyProperty = metadata.primaryKeyProperty
      val key = propertyInfo.key.key
      // Matching raw keys means this property is the primary key, so the write is refused with the
      // class and property named.
      if (primaryKeyProperty != null && primaryKeyProperty.key.key == key) {
        val primaryKeyInfo = metadata[primaryKeyProperty.key]!!
        throw IllegalArgumentException(
          "Cannot update primary key property '${cInteropRealmObject.className}.${primaryKeyInfo.name}'"
        )
      }
      // The string is copied to native memory owned by this allocator, and free releases it after
      // the native write.
      val allocator = trackingRealmValueAllocator()
      val transport = allocator.stringTransport(value)
      realmcJNI.realm_set_value(cInteropRealmObject.objectPointer.ptr, key, realm_value_t.getCPtr(transport), transport, false)
      allocator.free()
    }
  }
}
