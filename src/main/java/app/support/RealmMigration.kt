/*
 * A single Function2 whose branch is fixed by migrationId. Ids 0 to 4 copy named fields from an
 * old object, read through c9.a_2.A with a target class, into a DynamicMutableRealmObject and
 * return Unit. The remaining ids take an accumulator and a CoroutineContext.Element, the shape of
 * a CoroutineContext.fold step, and return the next accumulator. That result is the unchanged
 * input, a merged context, an element count, a thread-context tally, or the first
 * ThreadContextElement.
 */
package app.support

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class RealmMigration(val migrationId: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(old: Any?, new: Any?): Any? {
        when (migrationId) {
            // 0..4 copy fields from the old object, replacing nulls with empty values
            0 -> {
                val oldObj = old as c9.a_2
                // A null new object skips every write, yet Unit is still returned; old must be
                // non-null, or the cast above throws.
                val newObj = new as DynamicMutableRealmObject?
                newObj?.let {
                    // The cast to String? throws ClassCastException if A returns a non-null value
                    // of another type.
                    it.set("deviceUid", oldObj.A("deviceUid", String::class) as String? ?: "")
                    it.set("accessToken", oldObj.A("accessToken", String::class) as String? ?: "")
                    it.set("refreshToken", oldObj.A("refreshToken", String::class) as String? ?: "")
                    it.set("tokenType", oldObj.A("tokenType", String::class) as String? ?: "")
                }
                return Unit
            }
            1 -> {
                val oldObj = old as c9.a_2
                val newObj = new as DynamicMutableRealmObject?
                newObj?.let {
                    it.set("phone", oldObj.A("phone", String::class) as String? ?: "")
                    it.set("avatarUrl", oldObj.A("avatarUrl", String::class) as String? ?: "")
                }
                return Unit
            }
            2 -> {
                val oldObj = old as c9.a_2
                val newObj = new as DynamicMutableRealmObject?
                newObj?.let {
                    it.set("title", oldObj.A("title", String::class) as String? ?: "")
                    it.set("posterUrl", oldObj.A("posterUrl", String::class) as String? ?: "")
                }
                return Unit
            }
            3 -> {
                val oldObj = old as c9.a_2
                val newObj = new as DynamicMutableRealmObject?
                newObj?.let {
                    it.set("url", oldObj.A("url", String::class) as String? ?: "")
                    it.set("ekTitle", oldObj.A("ekTitle", String::class) as String? ?: "")
                    it.set("episodeTitle", oldObj.A("episodeTitle", String::class) as String? ?: "")
                    it.set("posterUrl", oldObj.A("posterUrl", String::class) as String? ?: "")
                    it.set("year", oldObj.A("year", String::class) as String? ?: "")
                    it.set("genre", oldObj.A("genre", String::class) as String? ?: "")
                    it.set("vendorName", oldObj.A("vendorName", String::class) as String? ?: "")
                    it.set("action", oldObj.A("action", ByteArray::class) as ByteArray? ?: ByteArray(0))
                    it.set("license", oldObj.A("license", ByteArray::class) as ByteArray? ?: ByteArray(0))
                    // lastUpdate is never read from old; every migrated record starts at 0.
                    it.set("lastUpdate", 0L)
                }
                return Unit
            }
            4 -> {
                val oldObj = old as c9.a_2
                val newObj = new as DynamicMutableRealmObject?
                newObj?.let {
                    it.set("title", oldObj.A("title", String::class) as String? ?: "")
                    it.set("posterUrl", oldObj.A("posterUrl", String::class) as String? ?: "")
                    it.set("type", oldObj.A("type", String::class) as String? ?: "")
                }
                return Unit
            }
            5 -> {
                // Both arguments are still cast, so a wrong type throws here, but the Boolean
                // accumulator is returned as is.
                @Suppress("UNUSED_VARIABLE")
                val acc = old as Boolean
                @Suppress("UNUSED_VARIABLE")
                val elem = new as CoroutineContext.Element?
                return acc
            }
            6, 7 -> {
                // plus replaces any element of old that has the same key, so adding a second
                // dispatcher keeps only the new one.
                return (old as CoroutineContext).plus(new as CoroutineContext.Element)
            }
            8 -> {
                // Adds one per element whatever its type, so folding a three-element context from
                // 0 yields 3.
                val acc = old as Int
                @Suppress("UNUSED_VARIABLE")
                val elem = new as CoroutineContext.Element?
                return acc + 1
            }
            9 -> {
                val elem = new as CoroutineContext.Element?
                // counts thread context elements; a count of 0 yields the element itself
                return if (elem is ThreadContextElement<*>) {
                    // Starting from 0, the first ThreadContextElement becomes the accumulator. The
                    // second finds a non-Int, counts it as 1 and returns 2, and a third returns 3.
                    // Other elements leave the value unchanged.
                    val count = old as? Int ?: 1
                    if (count == 0) elem else count + 1
                } else {
                    old
                }
            }
            10 -> {
                val acc = old as ThreadContextElement<*>?
                val elem = new as CoroutineContext.Element?
                return when {
                    // Keeps the first ThreadContextElement met; starting from null, the result
                    // stays null only until one is seen.
                    acc != null -> acc
                    elem is ThreadContextElement<*> -> elem
                    else -> null
                }
            }
            else -> {
                // Any other id returns the accumulator unchanged after the casts.
                val acc = old as db.w_2?
                @Suppress("UNUSED_VARIABLE")
                val elem = new as CoroutineContext.Element?
                return acc
            }
        }
    }
}
