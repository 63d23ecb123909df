/*
 * Checks BalanceTracker delivery: one listener is registered with addListener and one with
 * addBalanceListener. The first post is delivered only when the main looper runs, and it reaches
 * both listeners. The first listener removes itself inside its own callback, so the later dispatch
 * reaches only the second, giving "first", "second", "second".
 */
package app.dispatch

import android.os.Looper
import app.events2.LastUpdatedTag
import app.events2.MarkerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BalanceTrackerTest {

    @Test
    fun eventReachesEveryListenerOnTheMainLooperUntilRemoved() {
        val tracker = BalanceTracker()
        val got = mutableListOf<String>()
        val first = object : BalanceTracker.BalanceListener {
            override fun onEvent(event: MarkerType) {
                got += "first"
                // Removing itself during delivery must not stop the second listener from getting
                // the same event.
                tracker.removeListener(this)
            }
        }
        tracker.addListener(first)
        tracker.addBalanceListener(object : BalanceTracker.BalanceListener {
            override fun onEvent(event: MarkerType) {
                // The callback must run on the main looper's thread; a failing assertion here
                // throws out of the delivery.
                assertTrue(Looper.myLooper() == Looper.getMainLooper())
                got += "second"
            }
        })
        tracker.post(LastUpdatedTag())
        // Nothing arrives before the looper runs, so post only queues the delivery.
        assertEquals(emptyList<String>(), got)
        shadowOf(Looper.getMainLooper()).idle()
        tracker.dispatch(LastUpdatedTag())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second", "second"), got)
    }
}
