/*
 * Serves randomness from ThreadLocalRandom, so each thread uses its own generator; nextInt2 throws
 * IllegalArgumentException when from is not below until.
 */
package app.random

import app.randombase.JavaRandomAdapter
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : JavaRandomAdapter() {
    override fun current2(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextInt2(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
