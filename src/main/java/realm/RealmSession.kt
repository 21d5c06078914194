package realm

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * The local stores' view of a Realm: queries by class and predicate, and write transactions whose
 * body gets a session on the transaction. [register] collects model classes for a schema.
 */
class RealmSession(private val realm: TypedRealm) {

    val schema: MutableSet<KClass<*>> = LinkedHashSet()

    fun register(clazz: KClass<*>) {
        schema.add(clazz)
    }

    fun <T : TypedRealmObject> where(clazz: KClass<T>, query: String, vararg args: Any?): Query<T> =
        Query(realm.query(clazz, query, *args))

    class Query<T : TypedRealmObject>(private val query: RealmQuery<T>) {
        fun limitOne(): RealmSingleQuery<T> = query.first()
        fun find(): RealmResults<T> = query.find()
    }

    /** Runs [block] in one write transaction, on a session of that transaction. */
    suspend fun <R> execute(block: (RealmSession) -> R): R = (realm as Realm).write { block(RealmSession(this)) }

    /** Runs [block] in one write transaction. */
    @JvmName("executeWrite")
    suspend fun <R> execute(block: (MutableRealm) -> R): R = (realm as Realm).write { block(this) }

    /** Deletes every stored object of [clazz]; only inside a transaction. */
    fun delete(clazz: KClass<out TypedRealmObject>) = (realm as MutableRealm).delete(clazz)
}

/** Deletes this stored object. */
fun BaseRealmObject.deleteFromRealm() = RealmStore.deleteFromStore(this)

/** Deletes every object of this result. */
fun RealmResults<*>.deleteFromRealm() = RealmStore.deleteFromStore(this)
