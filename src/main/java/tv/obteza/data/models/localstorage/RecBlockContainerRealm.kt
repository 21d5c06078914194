/*
 * Defines a Realm record that groups six optional links to other Realm models in one row. The
 * property accessors send reads to getLinkedObject and writes to setLinkedObject once
 * io_realm_kotlin_objectReference is set; before that they only touch their backing fields. The
 * companion object supplies the class name, schema, field map, kind and factory that the Realm
 * runtime reads to register and create the class. The property names used in the accessors, the
 * schema and the field map must all agree.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.ext.version
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.asLink
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import app.realm.properties.EkMetadataContinueProperty
import app.realm.properties.RecBlockContainerEkMetadataFreeRef
import app.realm.properties.RecBlockContainerMetadataRef
import app.realm.properties.RecBlockContainerRealmEkMetadata
import app.realm.properties.RecBlockContainerRoleActorRef
import app.realm.properties.RecBlockContainerTvStreamMetadataRef
import kotlin.reflect.KMutableProperty1
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import java.util.IdentityHashMap
import kotlin.reflect.KClass

/**
 * Realm model holding six optional links and no plain fields. Each accessor keeps its value in the
 * backing field while the object is unmanaged, and goes through the realm once io_realm_kotlin_objectReference is
 * set.
 */
class RecBlockContainerRealm : RealmObject, RealmObjectInternal {

    /**
     * All six properties follow this same pattern. The string passed to the helpers is the key
     * looked up in g.metadata, so it must equal the name declared in io_realm_kotlin_schema and in
     * propertyTypes.
     */
    var recBlockMetadata: RecBlockMetadataRealm? = null
        get() {
            val g = io_realm_kotlin_objectReference ?: return field
            return getLinkedObject<RecBlockMetadataRealm>(g, "recBlockMetadata")
        }
        set(value) {
        // While the object is unmanaged, assigning only overwrites the backing field. No import,
        // owner check or validity check happens until the object is bound to a realm.
        val g = io_realm_kotlin_objectReference ?: return run { field = value }
        setLinkedObject(g, "recBlockMetadata", value)
    }

    var roleActor: RoleActorRealm? = null
        get() {
            val g = io_realm_kotlin_objectReference ?: return field
            return getLinkedObject<RoleActorRealm>(g, "roleActor")
        }
        set(value) {
        val g = io_realm_kotlin_objectReference ?: return run { field = value }
        setLinkedObject(g, "roleActor", value)
    }

    var tvStreamMetadata: TvStreamMetadataRealm? = null
        get() {
            val g = io_realm_kotlin_objectReference ?: return field
            return getLinkedObject<TvStreamMetadataRealm>(g, "tvStreamMetadata")
        }
        set(value) {
        val g = io_realm_kotlin_objectReference ?: return run { field = value }
        setLinkedObject(g, "tvStreamMetadata", value)
    }

    var ekMetadataFree: EkMetadataFreeRealm? = null
        get() {
            val g = io_realm_kotlin_objectReference ?: return field
            return getLinkedObject<EkMetadataFreeRealm>(g, "ekMetadataFree")
        }
        set(value) {
        val g = io_realm_kotlin_objectReference ?: return run { field = value }
        setLinkedObject(g, "ekMetadataFree", value)
    }

    var ekMetadataContinue: EkMetadataContinueRealm? = null
        get() {
            val g = io_realm_kotlin_objectReference ?: return field
            return getLinkedObject<EkMetadataContinueRealm>(g, "ekMetadataContinue")
        }
        set(value) {
        val g = io_realm_kotlin_objectReference ?: return run { field = value }
        setLinkedObject(g, "ekMetadataContinue", value)
    }

    var ekMetadata: EkMetadataRealm? = null
        get() {
            val g = io_realm_kotlin_objectReference ?: return field
            return getLinkedObject<EkMetadataRealm>(g, "ekMetadata")
        }
        set(value) {
        val g = io_realm_kotlin_objectReference ?: return run { field = value }
        setLinkedObject(g, "ekMetadata", value)
    }
    /**
     * Null means the object is unmanaged. Every accessor tests this first, so once it is set the
     * backing fields are no longer read or written.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null

    // Reads the linked object stored in the managed property with the given name.
    private inline fun <reified T : RealmObject> getLinkedObject(g: RealmObjectReference<*>, name: String): T? {
        // Checks the reference is still valid before any native read.
        g.checkValid()
        val property = g.metadata.getOrThrow(name)
        val pointer = g.objectPointer
        val value = realm_value_t()
        // Reads the raw property value into a native struct so its type tag can be tested before
        // treating it as a link.
        realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), property.key.key, realm_value_t.getCPtr(value), value)
        val type = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value)
        // type 0 marks an empty link
        val result: RealmObject? = if (type == 0) {
            null
        } else {
            // For a non-empty link the value is read again into a fresh struct. Its link is then
            // turned into an object of class T by RealmStore.objectAt.
            val linkValue = realm_value_t()
            realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), property.key.key, realm_value_t.getCPtr(linkValue), linkValue)
            RealmStore.objectAt(linkValue.asLink(), T::class)
        }
        // A null result passes through this cast, so an empty link reads back as null.
        return result as T?
    }

    // Stores a link to the given object, copying it into the realm first when it is unmanaged.
    private fun <T : RealmObject> setLinkedObject(g: RealmObjectReference<*>, name: String, value: T?) {
        // Starts as the caller's object and is replaced only when the value has to be imported.
        var imported: RealmObject? = value
        val updatePolicy = UpdatePolicy.ALL
        // A fresh identity cache is created for each call and passed to importObject.
        val cache = IdentityHashMap<Any, Any>()
        g.checkValid()
        val property = g.metadata.getOrThrow(name)
        g.checkValid()
        if (value != null) {
            // A non-null store means the value is already managed. It is accepted only when that
            // store is this object's owner; a managed object from any other store throws
            // IllegalArgumentException instead of being linked.
            val valueReference = RealmStore.storeOf(value)
            val owner = g.owner
            if (valueReference != null) {
                if (valueReference != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged value is imported into the owner with UpdatePolicy.ALL. The link
                // written below then points at the object importObject returns, not at the
                // caller's instance.
                imported = owner.importObject(value, updatePolicy, cache)
            }
        }
        // When value is null, imported stays null and so does reference. The transport written
        // below then clears the link.
        val reference = if (imported != null) RealmStore.referenceOf(imported) else null
        // The allocator owns the native memory behind the transported value and is freed right
        // after the native set.
        val allocator = trackingRealmValueAllocator()
        val realmValue = allocator.realmObjectTransport(reference)
        realmcJNI.realm_set_value(g.objectPointer.`getPtr$cinterop_release`(), property.key.key, realm_value_t.getCPtr(realmValue), realmValue, false)
        allocator.free()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as BaseRealmObject
        // Only managed objects at the same version are compared, by object key. Two distinct
        // unmanaged instances, or the same row read at two different versions, are never equal.
        if (this.isManaged() && other.isManaged() && this.version() == other.version()) {
            return RealmObjectHelper.objectKey(this) == RealmObjectHelper.objectKey(other)
        }
        return false
    }

    /**
     * Hashing is delegated to RealmObjectHelper, which works from the object itself rather than
     * from the link fields.
     */
    override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

    override fun toString(): String {
        return RealmObjectHelper.realmToString(this)
    }

    companion object : RealmObjectCompanion {
        override val io_realm_kotlin_className: String get() {
            return className
        }

        override val io_realm_kotlin_class: KClass<BaseRealmObject> get() {
            return realmClass
        }

        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, Any>> get() {
            return propertyTypes
        }

        override val io_realm_kotlin_classKind: RealmClassKind get() {
            return defaultMode
        }

        override fun io_realm_kotlin_schema(): RealmClassImpl {
            val c = INVALID_CLASS_KEY
            // The 6L here matches the six entries in arrayOfProperties below. Keep the two in step
            // when a link is added or removed.
            val b = ClassInfo(
                className,
                "",
                6L,
                0L,
                c,
                0
            )

            // Each entry declares a single object link, not a collection, to the named model
            // class. The order here differs from the accessors, but lookups elsewhere go by name.
            val arrayOfProperties = arrayOf(
                createPropertyInfo(
                    "ekMetadata",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    EkMetadataRealm::class, true, false, false
                ),
                createPropertyInfo(
                    "recBlockMetadata",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    RecBlockMetadataRealm::class, true, false, false
                ),
                createPropertyInfo(
                    "roleActor",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    RoleActorRealm::class, true, false, false
                ),
                createPropertyInfo(
                    "tvStreamMetadata",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    TvStreamMetadataRealm::class, true, false, false
                ),
                createPropertyInfo(
                    "ekMetadataFree",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    EkMetadataFreeRealm::class, true, false, false
                ),
                createPropertyInfo(
                    "ekMetadataContinue",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    EkMetadataContinueRealm::class, true, false, false
                )
            )
            return RealmClassImpl(b, listOf(*arrayOfProperties))
        }

        /**
         * Returns a new unmanaged instance with all six links null and no object reference.
         */
        override fun io_realm_kotlin_newInstance(): Any {
            return RecBlockContainerRealm()
        }

        /**
         * No primary key is declared for this class.
         */
        override val io_realm_kotlin_primaryKey: KMutableProperty1<*, *>? get() {
            return null
        }

        private val realmClass: KClass<BaseRealmObject> =
            RecBlockContainerRealm::class as KClass<BaseRealmObject>
        private val className: String = "RecBlockContainerRealm"
        /**
         * Keyed by the same names as the schema. Each entry pairs the linked model class with its
         * property object from app.realm.properties.
         */
        private val propertyTypes : Map<String, Pair<KClass<*>, Any>> =
            mapOf(
                "ekMetadata" to Pair(EkMetadataRealm::class, RecBlockContainerRealmEkMetadata),
                "recBlockMetadata" to Pair(RecBlockMetadataRealm::class, RecBlockContainerMetadataRef),
                "roleActor" to Pair(RoleActorRealm::class, RecBlockContainerRoleActorRef),
                "tvStreamMetadata" to Pair(TvStreamMetadataRealm::class, RecBlockContainerTvStreamMetadataRef),
                "ekMetadataFree" to Pair(EkMetadataFreeRealm::class, RecBlockContainerEkMetadataFreeRef),
                "ekMetadataContinue" to Pair(EkMetadataContinueRealm::class, EkMetadataContinueProperty),
            )
        /**
         * The class is registered as a standard object kind.
         */
        private val defaultMode: RealmClassKind = RealmClassKind.STANDARD
    }

}
