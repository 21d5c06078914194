/*
 * Lets reflection read and write ActorInfoRealm.instagramUrl through a mutable property reference.
 * When RealmStore has no native object for the receiver, get and set use the Kotlin field
 * directly. Otherwise they look up the property key in the object's metadata and call the Realm C
 * interop functions. A stored value of null type comes back as Kotlin null, and any other comes
 * back as its string. Setting a managed object checks validity, rejects the primary key, then
 * writes the string from a tracked allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

object ActorInfoInstagramUrlProperty : MutablePropertyReference1Impl(
  ActorInfoRealm::class.java,
  "instagramUrl",
  "getInstagramUrl()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    val actorInfo = receiver as ActorInfoRealm
    val cInteropRealmObject = RealmStore.referenceOf(actorInfo)
    return if (cInteropRealmObject == null) {
      actorInfo.instagramUrl
    } else {
      val c_interopCinteropPropertyInfo = cInteropRealmObject.metadata.getOrThrow("instagramUrl")
      // The empty transport is only meaningful after realm_get_value below has written the stored
      // value into it.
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
      receiver.instagramUrl = value
    } else {
      cInteropRealmObject.checkValid()
      val metadata = cInteropRealmObject.metadata
      val propertyInfo = metadata.getOrThrow("instagramUrl")
      val primaryKeyProperty = metadata.primaryKeyProperty
      val key = propertyInfo.key.key
      // A write aimed at the primary-key column throws here, before the allocator is created.
      if (primaryKeyProperty != null && primaryKeyProperty.key.key == key) {
        val primaryKeyInfo = metadata[primaryKeyProperty.key]!!
        throw IllegalArgumentException(
          "Cannot update primary key property '${cInteropRealmObject.className}.${primaryKeyInfo.name}'"
        )
      }
      // The allocator holds the native copy of the string, and free releases it once
      // realm_set_value has used it.
      val allocator = trackingRealmValueAllocator()
      val transport = allocator.stringTransport(value)
      realmcJNI.realm_set_value(cInteropRealmObject.objectPointer.ptr, key, realm_value_t.getCPtr(transport), transport, false)
      allocator.free()
    }
  }
}
