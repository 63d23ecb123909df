package app.util2

import java.util.Random

class JitteredBackoff(
    val maxDelay: Long,
    val multiplier: Float
) {
    var attempts = 0
    val initialDelay: Long = 1000L
    val jitterFactor = 0.1f
    val random = Random(System.currentTimeMillis())
    var currentDelay: Long = initialDelay

    /**
     * Advances the backoff state with jitter.
     */
    fun advance() {
        // Calculate next delay with exponential backoff
        var nextDelay = (currentDelay * multiplier).coerceAtMost(maxDelay.toFloat()).toLong()

        // Apply jitter scaled by jitterFactor
        val jitter = (nextDelay * jitterFactor)
        // Standard deviation is 10% of nextDelay: at 1000 ms and multiplier 2, nextDelay is 2000
        // and the offset has deviation 200 ms.
        val jitterOffset = (random.nextGaussian() * jitter).toLong() // Gaussian distribution for jitter

        // The offset is added after capping, so a delay can land above maxDelay or below it.
        currentDelay = nextDelay + jitterOffset
        attempts++
    }
}
