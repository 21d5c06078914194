package app.mapping

import app.jobs.JobDispatcher
import app.semantics.Semantics
import app.semantics.ValueStore

/**
 * The library kinds of RemoteMapper (a semantics label and a coroutine-context filter), moved out
 * of the app's mapper unchanged; no app code calls them.
 */
class RemoteMapperInternals(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        2 -> {
            // A value of any other type throws ClassCastException. The result is Unit, so only the
            // labelling side effect matters to callers.
            val store = value as ValueStore
            Semantics.setLabel(store, "poster")
            Semantics.setRole(store, 5)
            Unit
        }

        28 -> value as? JobDispatcher

        else -> Unit
    }
}
