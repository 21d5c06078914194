package tv.obteza.data.models.localstorage

import contract.PersistedObject
import app.contract.RealmObjectBase
import core.ObjectImporter
import core.RealmObjectCompanion
import core.RealmObjectReference
import core.RealmObjectSupport
import app.contract.Refreshable
import extensions.RealmObjectExt
import factory.SchemaFactory
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.o_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import memory.ValueAllocator
import policy.ConflictPolicy
import app.realm.properties.EkMetadataContinueProperty
import app.realm.properties.RecBlockContainerEkMetadataFreeRef
import app.realm.properties.RecBlockContainerMetadataRef
import app.realm.properties.RecBlockContainerRealmEkMetadata
import app.realm.properties.RecBlockContainerRoleActorRef
import app.realm.properties.RecBlockContainerTvStreamMetadataRef
import schema.ClassSchema
import app.schema.property.RealmClassKind
import util.RealmObjectUtils
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Realm model holding six optional links and no plain fields. Each accessor keeps its value in the
 * backing field while the object is unmanaged, and goes through the realm once objectReference is
 * set.
 */
class RecBlockContainerRealm : RealmObjectBase, Refreshable {

    var recBlockMetadata: RecBlockMetadataRealm? = null
        get() {
            val g = objectReference ?: return field
            return getLinkedObject<RecBlockMetadataRealm>(g, "recBlockMetadata")
        }
        set(value) {
        // When unmanaged, only the backing field changes and nothing is validated or copied. When
        // managed, the value is written to the realm instead.
        val g = objectReference ?: return run { field = value }
        setLinkedObject(g, "recBlockMetadata", value)
    }

    var roleActor: RoleActorRealm? = null
        get() {
            val g = objectReference ?: return field
            return getLinkedObject<RoleActorRealm>(g, "roleActor")
        }
        set(value) {
        val g = objectReference ?: return run { field = value }
        setLinkedObject(g, "roleActor", value)
    }

    var tvStreamMetadata: TvStreamMetadataRealm? = null
        get() {
            val g = objectReference ?: return field
            return getLinkedObject<TvStreamMetadataRealm>(g, "tvStreamMetadata")
        }
        set(value) {
        val g = objectReference ?: return run { field = value }
        setLinkedObject(g, "tvStreamMetadata", value)
    }

    var ekMetadataFree: EkMetadataFreeRealm? = null
        get() {
            val g = objectReference ?: return field
            return getLinkedObject<EkMetadataFreeRealm>(g, "ekMetadataFree")
        }
        set(value) {
        val g = objectReference ?: return run { field = value }
        setLinkedObject(g, "ekMetadataFree", value)
    }

    var ekMetadataContinue: EkMetadataContinueRealm? = null
        get() {
            val g = objectReference ?: return field
            return getLinkedObject<EkMetadataContinueRealm>(g, "ekMetadataContinue")
        }
        set(value) {
        val g = objectReference ?: return run { field = value }
        setLinkedObject(g, "ekMetadataContinue", value)
    }

    var ekMetadata: EkMetadataRealm? = null
        get() {
            val g = objectReference ?: return field
            return getLinkedObject<EkMetadataRealm>(g, "ekMetadata")
        }
        set(value) {
        val g = objectReference ?: return run { field = value }
        setLinkedObject(g, "ekMetadata", value)
    }
    /**
     * A null reference means the object is unmanaged. Once it is set, the backing fields are no
     * longer read, so values assigned earlier are not seen through the getters.
     */
    override var objectReference: RealmObjectReference<RealmObjectBase>? = null

    // Reads the linked object stored in the managed property with the given name.
    private inline fun <reified T : Refreshable> getLinkedObject(g: RealmObjectReference<*>, name: String): T? {
        // Validity is checked before the object pointer is used for the read.
        g.checkValid()
        val property = g.metadata.getProperty(name)
        val pointer = g.objectPointer
        val value = realm_value_t()
        realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), property.key, value.a, value)
        val type = realmcJNI.realm_value_t_type_get(value.a, value)
        // type 0 marks an empty link
        val result: Refreshable? = if (type == 0) {
            null
        } else {
            val linkValue = realm_value_t()
            realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), property.key, linkValue.a, linkValue)
            RealmObjectUtils.toRealmObject(o_2.a(linkValue), T::class, g.mediator, g.owner)
        }
        return result as T?
    }

    // Stores a link to the given object, copying it into the realm first when it is unmanaged.
    private fun <T> setLinkedObject(g: RealmObjectReference<*>, name: String, value: T?) where T : PersistedObject, T : Refreshable {
        // Starts as the given value so that an already-managed object is linked as it is, without
        // a copy.
        var imported: PersistedObject? = value
        val updatePolicy = ConflictPolicy.ALL
        // A fresh cache is made on every set, so copies are shared only within this one import.
        val cache = LinkedHashMap<PersistedObject, PersistedObject>()
        g.checkValid()
        val property = g.metadata.getProperty(name)
        g.checkValid()
        if (value != null) {
            val valueReference = value.objectReference
            val owner = g.owner
            if (valueReference != null) {
                // A managed value must belong to the same owner as this object. Otherwise the call
                // throws before anything is written, leaving the link unchanged.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged value is copied with ConflictPolicy.ALL, and the copy is what gets
                // linked. The caller's instance stays unmanaged.
                imported = ObjectImporter.copyToRealm(g.mediator, owner.asLiveReference(), value, updatePolicy, cache)
            }
        }
        // A null value writes an empty link, which clears the property.
        val reference = if (imported != null) RealmObjectUtils.referenceOf(imported) else null
        val allocator = ValueAllocator(7)
        val realmValue = allocator.objectValue(reference)
        realmcJNI.realm_set_value(g.objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue, false)
        allocator.release()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as PersistedObject
        // Identity is compared only when both objects are managed at the same version. Unmanaged
        // instances are equal only to themselves, whatever they hold.
        if (RealmObjectExt.isManaged(other) && RealmObjectExt.version(this) == RealmObjectExt.version(other)) {
            return RealmObjectUtils.identityOf(this) == RealmObjectUtils.identityOf(other)
        }
        return false
    }

    /**
     * Hashing is delegated so that it can stay in step with the identity-based equals.
     */
    override fun hashCode(): Int = RealmObjectSupport.hashCodeOf(this)

    override fun toString(): String {
        return RealmObjectSupport.describe(this)
    }

    companion object : RealmObjectCompanion {
        override fun getRealmClassName(): String {
            return className
        }

        override fun getRealmClass(): KClass<RealmObjectBase> {
            return realmClass
        }

        override fun getPropertyTypes(): Map<String, Pair<KClass<*>, Any>> {
            return propertyTypes
        }

        override fun getDefaultMode(): RealmClassKind {
            return defaultMode
        }

        override fun getSchema(): ClassSchema {
            val c = o_2.c()
            val b = ClassInfo(
                className,
                "",
                6L,
                0L,
                c,
                0
            )

            // These names must match the strings passed to getLinkedObject and setLinkedObject and
            // the keys of propertyTypes. The accessors look properties up by name. The order here
            // differs from the declaration order.
            val arrayOfProperties = arrayOf(
                SchemaFactory.createRealmClassInfo(
                    "ekMetadata",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    EkMetadataRealm::class, true, false, false
                ),
                SchemaFactory.createRealmClassInfo(
                    "recBlockMetadata",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    RecBlockMetadataRealm::class, true, false, false
                ),
                SchemaFactory.createRealmClassInfo(
                    "roleActor",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    RoleActorRealm::class, true, false, false
                ),
                SchemaFactory.createRealmClassInfo(
                    "tvStreamMetadata",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    TvStreamMetadataRealm::class, true, false, false
                ),
                SchemaFactory.createRealmClassInfo(
                    "ekMetadataFree",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    EkMetadataFreeRealm::class, true, false, false
                ),
                SchemaFactory.createRealmClassInfo(
                    "ekMetadataContinue",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    EkMetadataContinueRealm::class, true, false, false
                )
            )
            return ClassSchema(b, listOf(*arrayOfProperties))
        }

        /**
         * Returns an unmanaged instance whose links are all null.
         */
        override fun newInstance(): Any {
            return RecBlockContainerRealm()
        }

        /**
         * The class declares no primary key, so objects are told apart by identity and not by a
         * key field.
         */
        override fun getPrimaryKey(): KMutableProperty1<*, *>? {
            return null
        }

        private val realmClass: KClass<RealmObjectBase> =
            RecBlockContainerRealm::class as KClass<RealmObjectBase>
        private val className: String = "RecBlockContainerRealm"
        /**
         * Keys must match the schema property names. Each maps to the linked class and a property
         * descriptor.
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
        private val defaultMode: RealmClassKind = RealmClassKind.STANDARD
    }

}
