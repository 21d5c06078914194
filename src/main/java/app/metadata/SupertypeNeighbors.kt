/*
 * Casts the value to e_2 and maps v().l() through PaywallIntent.supertypeMapper, dropping nulls.
 */
package app.metadata

import Sa.b_2
import U9.e_2

object SupertypeNeighbors : b_2 {

    override fun a(value: Any): Iterable<*> {
        val h = value as e_2
        return h.v().l().asSequence().mapNotNull(PaywallIntent.supertypeMapper).asIterable()
    }
}
