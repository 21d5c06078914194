/*
 * Answers BaseRandom's currentRandom with whatever its RandomHolder returns.
 */
package app.random

import java.util.Random

class ThreadLocalRandomHolder : BaseRandom() {
    private val randomHolder = RandomHolder(0)

    override fun currentRandom(): Random {
        return randomHolder.get()
    }
}
