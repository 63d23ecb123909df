/*
 * Checks that TimerFactory.start(interval in ms, single-shot flag, callback) runs the callback on
 * the main looper. The looper's paused clock is advanced with idleFor, so timing is exact.
 */
package ru.dalmenix.search2

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerFactoryTest {

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun repeatingTimerRunsEachIntervalUntilStoppedFromItsOwnCallback() {
        var runs = 0
        TimerFactory().start(100, false) { timer -> if (++runs == 3) timer.stop() }
        // 99 ms is one short of the 100 ms interval, so nothing has run yet.
        advance(99)
        assertEquals(0, runs)
        // 1000 ms would allow 10 runs, but stop() inside the third callback leaves the count at 3.
        advance(1000)
        assertEquals(3, runs)
    }

    @Test
    fun singleShotTimerRunsOnce() {
        var runs = 0
        // true makes the timer single-shot: one run in 1000 ms at a 50 ms interval.
        TimerFactory().start(50, true) { runs++ }
        advance(1000)
        assertEquals(1, runs)
    }
}
