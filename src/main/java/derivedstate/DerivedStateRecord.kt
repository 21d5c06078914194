/*
 * Holds one snapshot-versioned record of a derived state's cached result, the dependencies read
 * while computing it and a hash of their records. isValid decides whether the cached result can be
 * reused for a read snapshot. It skips rechecking when the snapshot id and write count match the
 * last validated pair. Otherwise it recomputes the dependency hash through computeHash and
 * compares it with resultHash. The validation fields and valueMap are read under the snapshot
 * lock.
 */
package derivedstate

import androidx.collection.emptyObjectIntMap
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.readable

class DerivedStateRecord : StateRecord() {
    /**
     * With validatedWriteCount, marks the snapshot id and write count at which the result was last
     * confirmed; a match lets isValid skip hashing.
     */
    var validatedSnapshotId: Int = 0
    var validatedWriteCount = 0
    /**
     * Each dependency read by the calculation with an int level; computeHash only hashes entries
     * whose level is 1.
     */
    var valueMap = emptyObjectIntMap<StateObject>()
    /**
     * The unset sentinel marks a record with no computed result yet, which isValid treats as
     * invalid whatever the hash.
     */
    var result: Any? = unset
    var resultHash = 0

    /**
     * The validated snapshot id and write count are left as they were on this record, not copied
     * from the source.
     */
    override fun assign(value: StateRecord) {
        value as DerivedStateRecord
        valueMap = value.valueMap
        result = value.result
        resultHash = value.resultHash
    }

    override fun create(): StateRecord = DerivedStateRecord()

    fun isValid(derivedState: DerivedState<*>, readSnapshot: Snapshot): Boolean {
        // Lock here to pair with modification of validatedSnapshotId/validatedWriteCount below
        val validationRequired: Boolean = synchronized(lock) {
            // A recheck is needed if either the snapshot id or its write count differs from the
            // last validated pair.
            validatedSnapshotId != readSnapshot.id ||
                    validatedWriteCount != readSnapshot.writeCount
        }
        // If not changed and we have a result, we can assume no new snapshot needs to happen.
        val valid: Boolean
        valid = when {
            result === unset -> false
            else -> when {
                validationRequired -> resultHash == computeHash(derivedState, readSnapshot)
                else -> true
            }
        }
        // Lock here to pair with changing validatedSnapshot/validatedWriteCount above
        if (valid && validationRequired) synchronized(lock) {
            validatedSnapshotId = readSnapshot.id
            validatedWriteCount = readSnapshot.writeCount
        }
        return valid
    }

    fun computeHash(derivedState: DerivedState<*>, readSnapshot: Snapshot): Int {
        // Lock here to pair modifications to valueMap
        val map = synchronized(lock) { valueMap }
        // An empty map yields the seed 7, the same as a map whose entries are all skipped.
        if (map.isEmpty()) return 7
        var hash = 7
        val observers = derivedStateObservers()
        // Observers are started before any record is read, and the finally block tells them done
        // even if reading throws.
        observers.forEach { it.start() }
        try {
            map.forEach { element, readLevel ->
                if (readLevel != 1) return@forEach
                // Nested derived states are brought up to date for this snapshot through
                // currentRecord, while plain state objects use their readable record.
                val record = if (element is DerivedState<*>) {
                    element.currentRecord(
                        readable(element.firstRecord, readSnapshot),
                        readSnapshot,
                        false,
                        element.calculation
                    )
                } else readable(element.firstStateRecord, readSnapshot)
                // With one dependency whose record has identity hash h and snapshotId s, the
                // result is (7*31+h)*31+s with Int overflow wrapping.
                hash = hash * 31 + System.identityHashCode(record)
                hash = hash * 31 + record.snapshotId
            }
        } finally {
            observers.forEach { it.done() }
        }
        return hash
    }

    companion object {
        /**
         * A unique object, so a result that is legitimately null can be told apart from no result.
         */
        val unset = Any()
    }
}
