// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): field access by name, as migrations use it.
package io.realm.kotlin.dynamic

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.types.BaseRealmObject
import kotlin.reflect.KClass

/** A stored object read by field name. */
open class DynamicRealmObject internal constructor(internal val store: RealmStore, internal val target: BaseRealmObject) : BaseRealmObject {
    val type: String get() = target.javaClass.simpleName

    fun <T : Any> getValue(propertyName: String, clazz: KClass<T>): T =
        clazz.javaObjectType.cast(store.get(target, propertyName)) ?: throw IllegalArgumentException("'$propertyName' is null")

    fun <T : Any> getNullableValue(propertyName: String, clazz: KClass<T>): T? =
        clazz.javaObjectType.cast(store.get(target, propertyName))
}

/** A stored object read and written by field name. */
class DynamicMutableRealmObject internal constructor(store: RealmStore, target: BaseRealmObject) : DynamicRealmObject(store, target) {
    fun <T> set(propertyName: String, value: T): DynamicMutableRealmObject {
        store.set(target, propertyName, value)
        return this
    }
}
