/*
 * Checks that LiveEvent delivers each value to only one observer: with two observers on a resumed
 * owner, only the first registered gets 1 and then 2.
 */
package app.links

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveEventTest {

    /**
     * A minimal LifecycleOwner whose registry state the test sets; RESUMED makes both observers
     * active, so each value is delivered at once.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachSetValueReachesOnlyOneObserverOnce() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val event = LiveEvent<Int>()
        val got = mutableListOf<String>()
        event.observe(owner) { got += "a$it" }
        event.observe(owner) { got += "b$it" }
        event.value = 1
        event.value = 2
        assertEquals(listOf("a1", "a2"), got)
    }
}
