// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): the in-memory store behind every realm. One store per configuration
// name; it holds the stored ("managed") instances of the model classes, one table per class.
package io.realm.kotlin.internal

import io.realm.kotlin.Deleteable
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject
import io.realm.kotlin.migration.AutomaticSchemaMigration
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmListImpl
import io.realm.kotlin.types.TypedRealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import io.realm.kotlin.internal.interop.ClassKey
import io.realm.kotlin.internal.interop.Link
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import kotlin.concurrent.withLock
import kotlin.reflect.KClass

/**
 * Every store keeps its objects only in memory for as long as the process runs, and the
 * configuration's inMemory flag is never read; Realm Kotlin keeps a realm in a file unless it is
 * configured in memory.
 */
class RealmStore private constructor(val name: String) {
    internal var configuration: RealmConfiguration? = null
    private val tables = LinkedHashMap<Class<*>, MutableList<BaseRealmObject>>()
    private val writeLock = ReentrantLock()
    private var open = true

    /** Stored objects of [clazz], in the order they were stored. */
    @Synchronized
    fun <T : BaseRealmObject> objects(clazz: Class<T>): List<T> {
        checkSchema(clazz)
        // The list is a fresh copy, but its elements are the stored instances themselves, so
        // changing one changes the store; Realm Kotlin hands out frozen objects outside a write
        // instead.
        @Suppress("UNCHECKED_CAST")
        return ArrayList(tables[clazz].orEmpty()) as List<T>
    }

    /** The value of field [name] of [obj]. */
    fun get(obj: Any, name: String): Any? = fieldOf(obj.javaClass, name).get(obj)

    /** Sets field [name] of [obj]; stored links and lists take stored copies of their values. */
    @Synchronized
    fun set(obj: Any, name: String, value: Any?) {
        val field = fieldOf(obj.javaClass, name)
        field.set(obj, managedValue(value, UpdatePolicy.ALL, IdentityHashMap()))
    }

    internal fun realm(): Realm = RealmImpl(this)

    private fun checkOpen() = check(open) { "Realm has been closed: $name" }

    private fun checkSchema(clazz: Class<*>) {
        checkOpen()
        val schema = configuration?.schema ?: return
        require(schema.any { it.java == clazz }) {
            "Class '${clazz.simpleName}' is not part of the schema for this Realm"
        }
    }

    @Synchronized
    internal fun <T : TypedRealmObject> copy(instance: T, policy: UpdatePolicy, seen: IdentityHashMap<Any, Any>): T {
        if (owners[instance] === this) return instance
        @Suppress("UNCHECKED_CAST")
        seen[instance]?.let { return it as T }
        val clazz = instance.javaClass
        checkSchema(clazz)
        val table = tables.getOrPut(clazz) { ArrayList() }
        val key = primaryKeyField(clazz)
        val existing = key?.let { k -> table.firstOrNull { Predicate.equal(k.get(it), k.get(instance)) } }
        if (existing != null && policy == UpdatePolicy.ERROR) {
            throw IllegalArgumentException(
                "Attempting to create an object of type '${clazz.simpleName}' with an existing primary key value '${key.get(instance)}'."
            )
        }
        @Suppress("UNCHECKED_CAST")
        val target = (existing ?: clazz.getDeclaredConstructor().newInstance()) as T
        seen[instance] = target
        for (field in storedFields(clazz)) {
            field.set(target, managedValue(field.get(instance), policy, seen))
        }
        if (existing == null) {
            table.add(target)
            owners[target] = this
            val handle = nextHandle.incrementAndGet()
            handles[handle] = target
            handleOf[target] = handle
            if (target is RealmObjectInternal) {
                target.io_realm_kotlin_objectReference = RealmObjectReference(
                    clazz.simpleName, clazz.kotlin, this, metadata(clazz), LongPointerWrapper(handle)
                )
            }
        }
        return target
    }

    /** Stores a copy of [instance] in this store, sharing the copies made in [cache]. */
    fun <T : TypedRealmObject> importObject(instance: T, policy: UpdatePolicy, cache: MutableMap<Any, Any>): T = writeLock.withLock {
        val seen = IdentityHashMap<Any, Any>(cache)
        copy(instance, policy, seen).also { cache.putAll(seen) }
    }

    private fun managedValue(value: Any?, policy: UpdatePolicy, seen: IdentityHashMap<Any, Any>): Any? = when (value) {
        is TypedRealmObject -> copy(value, policy, seen)
        is MutableList<*> -> RealmListImpl(value.mapTo(ArrayList()) { managedValue(it, policy, seen) })
        else -> value
    }

    @Synchronized
    internal fun delete(deleteable: Deleteable) {
        when (deleteable) {
            is BaseRealmObject -> {
                val stored = requireNotNull(tables[deleteable.javaClass]) { "Cannot delete unmanaged object" }
                require(stored.removeIf { it === deleteable }) { "Cannot delete unmanaged object" }
                forget(deleteable)
            }
            is Collection<*> -> deleteable.toList().forEach { if (it is BaseRealmObject && owners[it] === this) delete(it) }
            else -> throw IllegalArgumentException("Cannot delete $deleteable")
        }
    }

    @Synchronized
    internal fun deleteClass(clazz: Class<*>) {
        checkSchema(clazz)
        tables.remove(clazz)?.forEach { forget(it) }
    }

    private fun forget(obj: Any) {
        owners.remove(obj)
        deleted[obj] = true
        handleOf.remove(obj)?.let { handles.remove(it) }
    }

    @Synchronized
    internal fun deleteAll() = tables.keys.toList().forEach { deleteClass(it) }

    internal fun <R> write(block: MutableRealm.() -> R): R = writeLock.withLock {
        checkOpen()
        try {
            MutableRealmImpl(this).block()
        } finally {
            // The version rises even when the block throws, and any changes the block made before
            // the throw stay in the store; Realm Kotlin cancels the write transaction on an
            // exception and keeps none of its changes.
            version++
        }
    }

    /** Counts the writes made to this store. */
    @Volatile
    internal var version = 0L

    private fun migrate(from: Long, to: Long, migration: AutomaticSchemaMigration) {
        val store = this
        migration.migrate(object : AutomaticSchemaMigration.MigrationContext {
            override val oldSchemaVersion = from
            override val newSchemaVersion = to
            override fun enumerate(
                className: String,
                block: (DynamicRealmObject, DynamicMutableRealmObject?) -> Unit
            ) {
                val rows = synchronized(store) { tables.entries.firstOrNull { it.key.simpleName == className }?.value?.toList() }
                rows?.forEach { block(DynamicRealmObject(store, it), DynamicMutableRealmObject(store, it)) }
            }
        })
    }

    /** A realm bound to this store. */
    private open class TypedRealmImpl(val store: RealmStore) : TypedRealm {
        override val configuration: RealmConfiguration get() = store.configuration!!
        override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
            RealmQuery(store, clazz.java, listOf(Predicate.parse(query, args)), emptyList())
    }

    private class RealmImpl(store: RealmStore) : TypedRealmImpl(store), Realm {
        /**
         * The block runs on the calling thread and blocks it while the write lock is held, whereas
         * Realm Kotlin suspends and runs writes on its own writer dispatcher.
         */
        override suspend fun <R> write(block: MutableRealm.() -> R): R = store.write(block)
        override fun <R> writeBlocking(block: MutableRealm.() -> R): R = store.write(block)
        override fun isClosed(): Boolean = !store.open
        /**
         * This marks the shared store closed, so every realm opened with this name reports closed,
         * and the next open of the name makes a new, empty store; in Realm Kotlin each realm
         * closes on its own and its data stays in the file.
         */
        override fun close() {
            store.open = false
        }
    }

    private class MutableRealmImpl(store: RealmStore) : TypedRealmImpl(store), MutableRealm {
        override fun <T : TypedRealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy): T =
            store.copy(instance, updatePolicy, IdentityHashMap())
        override fun <T : BaseRealmObject> findLatest(obj: T): T? = if (owners[obj] === store) obj else null
        override fun delete(deleteable: Deleteable) = store.delete(deleteable)
        override fun delete(schemaClass: KClass<out TypedRealmObject>) = store.deleteClass(schemaClass.java)
        override fun deleteAll() = store.deleteAll()
    }

    companion object {
        private val stores = HashMap<String, RealmStore>()
        private val owners: MutableMap<Any, RealmStore> = java.util.Collections.synchronizedMap(IdentityHashMap())
        private val deleted: MutableMap<Any, Boolean> = java.util.Collections.synchronizedMap(java.util.WeakHashMap())
        private val fields = java.util.concurrent.ConcurrentHashMap<Class<*>, List<Field>>()

        /** The store named by [configuration], made on first use. */
        @Synchronized
        fun open(configuration: RealmConfiguration): RealmStore {
            val old = stores[configuration.name]?.takeIf { it.open }
            val store = old ?: RealmStore(configuration.name).also { stores[configuration.name] = it }
            val oldVersion = old?.configuration?.schemaVersion
            store.configuration = configuration
            // A migration or deletion runs only when a store of this name is still open under an
            // earlier configuration with a lower schema version; a first open never migrates,
            // since there is no older data.
            if (oldVersion != null && oldVersion < configuration.schemaVersion) {
                if (configuration.deleteRealmIfMigrationNeeded) store.deleteAll()
                else configuration.migration?.let { store.migrate(oldVersion, configuration.schemaVersion, it) }
            }
            return store
        }

        @Synchronized
        fun delete(configuration: RealmConfiguration) {
            // This drops the store even while realms on it are open; Realm Kotlin refuses to
            // delete the files of an open realm and throws IllegalStateException.
            stores.remove(configuration.name)?.deleteAll()
        }

        fun storeOf(obj: Any): RealmStore? = owners[obj]

        fun isValid(obj: Any): Boolean = deleted[obj] != true

        /** Deletes a stored object or a query result from its store. */
        fun deleteFromStore(deleteable: Deleteable) {
            val store = when (deleteable) {
                is RealmResults<*> -> deleteable.store
                else -> owners[deleteable] ?: throw IllegalArgumentException("Cannot delete unmanaged object")
            }
            store.writeLock.withLock { store.delete(deleteable) }
        }

        private val nextHandle = AtomicLong()
        private val handles = ConcurrentHashMap<Long, Any>()
        private val handleOf: MutableMap<Any, Long> = java.util.Collections.synchronizedMap(IdentityHashMap())
        private val propertyFields = java.util.concurrent.CopyOnWriteArrayList<Field>()
        private val classes = java.util.concurrent.CopyOnWriteArrayList<Class<*>>()
        private val metadata = ConcurrentHashMap<Class<*>, ClassMetadata>()

        internal fun storedFields(clazz: Class<*>): List<Field> = fields.getOrPut(clazz) {
            generateSequence(clazz) { it.superclass }.takeWhile { it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isAnnotationPresent(Ignore::class.java) }
                .filter { it.type != RealmObjectReference::class.java }
                .onEach { it.isAccessible = true }
                .toList()
        }

        /** The field marked @PrimaryKey, or the one the class's plugin companion names. */
        fun primaryKeyField(clazz: Class<*>): Field? = storedFields(clazz).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
            ?: pluginCompanionOrNull(clazz)?.io_realm_kotlin_primaryKey?.name?.let { name -> storedFields(clazz).firstOrNull { it.name == name } }

        fun metadata(clazz: Class<*>): ClassMetadata = metadata.getOrPut(clazz) { ClassMetadata(clazz) }

        @Synchronized
        fun classKey(clazz: Class<*>): ClassKey {
            if (clazz !in classes) classes.add(clazz)
            return ClassKey(classes.indexOf(clazz).toLong())
        }

        @Synchronized
        fun propertyKey(field: Field): PropertyKey {
            if (field !in propertyFields) propertyFields.add(field)
            return PropertyKey(propertyFields.indexOf(field).toLong())
        }

        fun handleOrNull(obj: Any): Long? = handleOf[obj]

        /** The list field [property] of the stored object [reference] names; a list gets a handle of its own. */
        fun <E> listOf(reference: RealmObjectReference<*>, property: PropertyMetadata, operatorType: CollectionOperatorType): ManagedRealmList<E> {
            val target = objectAt(reference.objectPointer.ptr)
            val field = propertyFields[property.key.key.toInt()]
            @Suppress("UNCHECKED_CAST")
            val list = field.get(target) as MutableList<E>
            val handle = synchronized(handleOf) {
                handleOf.getOrPut(list) { nextHandle.incrementAndGet().also { handles[it] = list } }
            }
            return ManagedRealmList(LongPointerWrapper(handle), ListOperator(reference.owner, list, operatorType), list)
        }

        /** The reference through which plugin output reaches a stored object; null for one not stored. */
        fun referenceOf(obj: BaseRealmObject?): RealmObjectReference<*>? {
            if (obj == null) return null
            (obj as? RealmObjectInternal)?.io_realm_kotlin_objectReference?.let { return it }
            val handle = handleOf[obj] ?: return null
            val store = owners[obj] ?: return null
            return RealmObjectReference(obj.javaClass.simpleName, obj.javaClass.kotlin, store, metadata(obj.javaClass), LongPointerWrapper(handle))
        }

        fun isHandleValid(handle: Long): Boolean = handles.containsKey(handle)

        private fun objectAt(handle: Long): Any =
            handles[handle] ?: throw IllegalStateException("Cannot perform this operation on an invalid/deleted object")

        /** The stored object a link names. */
        fun objectAt(link: Link): Any = objectAt(link.objKey)

        fun <T : Any> objectAt(link: Link, clazz: KClass<T>): T = clazz.javaObjectType.cast(objectAt(link.objKey))

        /** Reads field [propertyKey] of the stored object [handle]; a linked object reads as its Link. */
        fun readField(handle: Long, propertyKey: Long): Any? {
            val value = propertyFields[propertyKey.toInt()].get(objectAt(handle))
            return if (value is BaseRealmObject) Link(classKey(value.javaClass), handleOf[value]!!) else value
        }

        /** Writes field [propertyKey] of the stored object [handle]; a Link writes the object it names. */
        fun writeField(handle: Long, propertyKey: Long, value: Any?) {
            val target = objectAt(handle)
            val field = propertyFields[propertyKey.toInt()]
            val v = if (value is Link) objectAt(value) else value
            field.set(target, if (v is Long && (field.type == Int::class.javaPrimitiveType || field.type == Int::class.javaObjectType)) v.toInt() else v)
        }

        internal fun fieldOf(clazz: Class<*>, name: String): Field =
            storedFields(clazz).firstOrNull { it.name == name }
                ?: throw IllegalArgumentException("Schema for type '${clazz.simpleName}' doesn't contain a property named '$name'")
    }
}
