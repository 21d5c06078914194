/*
 * Chooses among three paths by c: call d.c(e) at once, run I_2.h on e.h() before it, or build and
 * start a chain.
 */
package bb

import kotlinx.coroutines.CoroutineScope

class y_2(
    private val c: P_2,
    private val d: g_2,
    private val e: T_2,
    private val f: Float?
) {

    suspend fun CoroutineScope.invoke() {
        // Uses === so only the exact instance matches; an equal but distinct object takes the last
        // path.
        if (c === L_2.a) {
            d.c(e)
            return
        }
        if (c === L_2.b) {
            I_2.h(e.h(), w_2(2, null))
            d.c(e)
            return
        }
        val commands = I_2.f(
            I_2.f(
                Q6.D_2(
                    cb.o_2(N_2(c, null), e.h(), w9.h_2.a, -2, ab.a_2.SUSPEND),
                    O_2(2, null),
                    3
                )
            )
        )
        I_2.d(
            cb.o_2(p_2(x_2(d, e, f, null), null), commands, w9.h_2.a, -2, ab.a_2.SUSPEND),
            0
        ).c(cb.y_2.a)
    }
}
