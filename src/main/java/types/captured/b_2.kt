/*
 * A predicate, shared through the companion instance, testing whether p1.T() returns a wa.b_2.
 */
package types.captured

import Ja.Z_2

class b_2 : (Z_2) -> Boolean {
    override operator fun invoke(p1: Z_2): Boolean {
        return p1.T() is wa.b_2
    }

    companion object {
        @JvmField
        val a = b_2()
    }
}
