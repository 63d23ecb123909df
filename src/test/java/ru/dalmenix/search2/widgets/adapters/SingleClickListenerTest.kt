/*
 * Checks that SingleClickListener runs its action once for two clicks in a row, and runs it again
 * after 600 ms of the main looper's clock have passed.
 */
package ru.dalmenix.search2.widgets.adapters

import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SingleClickListenerTest {

    @Test
    fun aSecondClickWithinHalfASecondIsDropped() {
        var runs = 0
        val view = View(RuntimeEnvironment.getApplication())
        val listener = SingleClickListener { runs++ }

        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, runs)

        // idleFor moves the main looper's clock forward by 600 ms, past the half second between
        // clicks that the test's name allows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        listener.onClick(view)
        assertEquals(2, runs)
    }
}
