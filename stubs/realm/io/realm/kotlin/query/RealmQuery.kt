// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): queries over the in-memory store.
package io.realm.kotlin.query

import io.realm.kotlin.Deleteable
import io.realm.kotlin.internal.Predicate
import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.types.BaseRealmObject

enum class Sort { ASCENDING, DESCENDING }

/** Objects of one class that match every predicate added, in the order of [sort] or as stored. */
class RealmQuery<T : BaseRealmObject> internal constructor(
    private val store: RealmStore,
    private val clazz: Class<T>,
    private val predicates: List<Predicate>,
    private val order: List<Pair<String, Sort>>,
) {
    /** Narrows the query by one more predicate. */
    fun query(filter: String, vararg arguments: Any?): RealmQuery<T> =
        RealmQuery(store, clazz, predicates + Predicate.parse(filter, arguments), order)

    fun sort(property: String, sortOrder: Sort = Sort.ASCENDING): RealmQuery<T> =
        RealmQuery(store, clazz, predicates, order + (property to sortOrder))

    fun first(): RealmSingleQuery<T> = RealmSingleQuery(this)

    fun count(): RealmScalarQuery<Long> = RealmScalarQuery { find().size.toLong() }

    fun find(): RealmResults<T> {
        var rows = store.objects(clazz).filter { o -> predicates.all { it.matches(store, o) } }
        for ((property, sortOrder) in order.asReversed()) {
            val cmp = Comparator<T> { a, b -> Predicate.compare(store.get(a, property), store.get(b, property)) }
            rows = rows.sortedWith(if (sortOrder == Sort.ASCENDING) cmp else cmp.reversed())
        }
        return RealmResults(store, rows)
    }
}

/** The first object of a query, or null. */
class RealmSingleQuery<T : BaseRealmObject> internal constructor(private val query: RealmQuery<T>) {
    fun find(): T? = query.find().firstOrNull()
}

/** A number computed from a query. */
class RealmScalarQuery<T> internal constructor(private val compute: () -> T) {
    fun find(): T = compute()
}

/** The objects a query found, in order. */
class RealmResults<T : BaseRealmObject> internal constructor(
    internal val store: RealmStore,
    private val rows: List<T>,
) : List<T> by rows, Deleteable {
    override fun equals(other: Any?): Boolean = rows == other
    override fun hashCode(): Int = rows.hashCode()
    override fun toString(): String = rows.toString()
}
