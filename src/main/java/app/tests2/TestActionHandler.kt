/*
 * Holds one of several unrelated actions, chosen by kind, that receive a single argument. Kind 0
 * scrolls the tests list to the top, and kind 2 passes a State value as a Float to v1_2.D. Kind 1
 * applies a drag distance to a scroll state and returns the part it consumed. Any other kind shows
 * an optional string resource as a short toast.
 */
package app.tests2

import android.widget.Toast
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import app.util.k8_2
import app.functional.util.h_2
import gn.a_2
import app.text.span.d_2
import java.util.Arrays
import kotlin.math.abs
import n0.c_2
import n0.f_2
import n0.i_2
import app.graphics.layer.v1_2
import androidx.compose.runtime.State

class TestActionHandler(private val kind: Int, private val value: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val owner = value as PassedTestsFragment
                // Jumps to the first position of the list without animation.
                owner.binding.recyclerView.scrollToPosition(0)
                Unit
            }
            1 -> {
                val state = value as i_2
                // The incoming delta is negated here and negated again on return, so the result
                // has the caller's sign.
                var distance = -(p1 as Float)
                val layoutInfoState = state.d
                // Dragging in a direction the state reports as unavailable consumes nothing, and
                // the call then returns 0.
                if (distance < 0f && !state.d() || distance > 0f && !state.c()) {
                    distance = 0f
                } else {
                    // This check runs before the new distance is added, so it only sees what an
                    // earlier call left pending.
                    if (!(abs(state.k) <= 0.5f)) {
                        d_2.c("entered drag with non-zero pending scroll")
                    }
                    // Only whole pixels are applied; the fractional rest stays pending.
                    state.k += distance
                    // With a pending value of 0.3 nothing is scrolled yet; the next call adds its
                    // distance to that 0.3.
                    if (abs(state.k) > 0.5f) {
                        val pendingScroll = state.k
                        val intDelta = a_2.b(pendingScroll)
                        // The candidate result from the current layout info must succeed, and if
                        // state.b is set, its own result must succeed as well. Otherwise scrolled
                        // becomes null and nothing is applied.
                        var scrolled: c_2? = (layoutInfoState.value as c_2).a(intDelta, !state.a)
                        if (scrolled != null) {
                            val approach = state.b
                            if (approach != null) {
                                val approachScrolled = approach.a(intDelta, true)
                                if (approachScrolled != null) {
                                    state.b = approachScrolled
                                } else {
                                    scrolled = null
                                }
                            }
                        }
                        if (scrolled != null) {
                            val offsets = scrolled.b
                            val indices = scrolled.a
                            val lookingAhead = state.a
                            val animator = state.p
                            val position = state.c
                            if (!lookingAhead && lookingAhead) {
                                state.b = scrolled
                                val snapshot = h_2.a_2.a()
                                val observer = snapshot?.e()
                                val previous = h_2.a_2.b(snapshot)
                                try {
                                    if (animator.a() && Arrays.equals(indices, position.a) && Arrays.equals(offsets, position.b)) {
                                        animator.b()
                                    }
                                } finally {
                                    h_2.a_2.d(snapshot, previous, observer)
                                }
                            } else {
                                if (lookingAhead) {
                                    state.a = true
                                }
                                // Only the amount the layout reports as scrolled is removed from
                                // the pending value. For example, 3.7 pending with scrolled.c
                                // equal to 3 leaves 0.7 pending.
                                state.k -= scrolled.c
                                layoutInfoState.value = scrolled
                                position.b = offsets
                                val index = f_2.a(position.a, offsets)
                                position.c.f(index)
                                // This flag is false only when the first entry is at index 0 with
                                // an offset of 0 or less.
                                state.g.value = indices[0] != 0 || offsets[0] > 0
                                state.f.value = scrolled.e
                                if (lookingAhead) {
                                    animator.c(0f, scrolled.h, scrolled.j)
                                }
                            }
                            k8_2.d(state.n)
                            // The argument is the amount consumed in this call. In the example
                            // above, 3.7 minus 0.7 gives 3.0.
                            state.f(pendingScroll - state.k, scrolled)
                        } else {
                            state.f(pendingScroll - state.k, layoutInfoState.value as c_2)
                        }
                    }
                    if (!(abs(state.k) <= 0.5f)) {
                        // A leftover above half a unit counts as not consumed. A distance of 10
                        // with 0.8 left over becomes 9.2, which is returned as -9.2, and the
                        // pending value is cleared.
                        distance -= state.k
                        state.k = 0f
                    }
                }
                -distance
            }
            2 -> {
                val state = value as State<*>
                val levelFactor = (p1 as v1_2)
                levelFactor.D((state.value as Number).toFloat())
                Unit
            }
            else -> {
                val fragment = value as ChangePhoneFragment
                // The argument is a string resource id. Null shows no toast.
                val error = p1 as Int?
                if (error != null) {
                    Toast.makeText(fragment.requireContext(), error, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
        }
    }
}
