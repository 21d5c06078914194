/*
 * Supplies a one-argument function that returns its String input unchanged, shared through
 * IDENTITY.
 */
package app.ui.input

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class StringIdentity(
    arity: Int
) : Lambda<String>(arity), Function1<String, String> {

    override fun invoke(value: String): String = value

    companion object {
        @JvmField val IDENTITY: StringIdentity = StringIdentity(1)
    }
}
