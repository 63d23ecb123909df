/*
 * Packs several unrelated one-argument callbacks into one class, and kind picks the branch at call
 * time. Kind 0 writes a Boolean into a state, kind 1 sets a layer scale from a parallax overshoot,
 * kind 2 turns a pixel delta into a scroll on a controller, kind 3 maps a nullable checked flag to
 * a semantics value, kind 4 delegates, and every other kind rebuilds the operator tabs of a refill
 * fragment. Each branch casts both target and value to the types it expects, so a mismatched pair
 * throws ClassCastException.
 */
package photoviewer3

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.MutableState
import mint.dating.R
import billing2.RefillSmsFragment
import java.util.Locale
import yads.hd3
import yads.hh1
import yads.nh1

/**
 * Function1 whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class CodeObserver(kind: Int, target: Any?) : Function1<Any?, Any?> {
    val kind = kind
    val target = target

    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val state = target as MutableState<Boolean>
                val shown = value as Boolean
                state.value = shown
                return Unit
            }
            1 -> {
                val controller = target as m1.t2_2
                val scope = value as n2.v1_2
                val parallax = controller.d
                val offset = parallax.j.e()
                val maxOffset = parallax.e().e()
                // excess is how far offset sits below maxOffset, and it is zero once offset
                // reaches or passes maxOffset.
                val excess = (if (offset < maxOffset) (maxOffset - offset) else 0.0f)
                // the low 32 bits of d() hold a float
                val scale = if (excess > 0.0f) {
                    (Float.fromBits((scope.d() and 0xffffffffL).toInt()) + excess) /
                        Float.fromBits((scope.d() and 0xffffffffL).toInt())
                } else {
                    // With no excess the scale stays at 1. As an example, offset 40 and maxOffset
                    // 100 give excess 60, and a base float of 200 then gives a scale of (200 + 60)
                    // / 200 = 1.3.
                    1.0f
                }
                scope.z(scale)
                scope.F0(f2.e_2.a(0.5f, 0.0f))
                return Unit
            }
            2 -> {
                val controller = target as o0.y0_2
                val deltaPx = value as Float
                var consumed = deltaPx
                val offsetPx = cu.e_2.b(controller)
                // controller.i carries the remainder of earlier deltas, so small deltas add up
                // over calls instead of being lost one by one.
                val accumulated = controller.i + deltaPx
                val whole = gn.a_2.c(accumulated)
                // keep the fractional remainder for the next call
                controller.i = accumulated - whole
                // A delta smaller than 0.0001 in magnitude skips the whole scroll and is returned
                // as fully consumed. controller.i has already been updated before this check.
                if (!(Math.abs(deltaPx) < 0.0001f)) {
                    val requestedPx = offsetPx + whole
                    val clampedPx = kn.k_2.n(requestedPx, controller.h, controller.g)
                    // The requested position is offset plus whole, for example 100 + 30 = 130. If
                    // n returns 120 instead, scrolledPx is 20 and wasClamped is true.
                    val wasClamped = requestedPx != clampedPx
                    val scrolledPx = clampedPx - offsetPx
                    val scrolled = scrolledPx.toFloat()
                    controller.j = scrolled
                    // The two direction flags change only on a nonzero scroll, so a zero result
                    // keeps the previous direction.
                    if (Math.abs(scrolledPx) != 0L) {
                        controller.E.value = scrolled > 0.0f
                        controller.F.value = scrolled < 0.0f
                    }
                    val layout = controller.m.value as o0.k0_2
                    val steps = scrolledPx.toInt()
                    val shift = -steps
                    var shifted = layout.m(shift)
                    // A shifted layout is kept only if controller.b, when present, can also be
                    // shifted by the same amount. If that shift fails, the code drops the shifted
                    // layout and falls through to the position path below.
                    if (shifted != null) {
                        val previous = controller.b
                        if (previous != null) {
                            val previousShifted = previous.m(shift)
                            if (previousShifted != null) controller.b = previousShifted
                            else shifted = null
                        }
                    }
                    if (shifted != null) {
                        controller.h(shifted, controller.a, true)
                        be.k8_2.d(controller.A)
                    } else {
                        val scroll = controller.d
                        val owner = scroll.a
                        val position = scroll.c
                        // The step count is turned into a fraction of owner.q(), with a zero
                        // guard. For example, 30 steps with q() of 120 add 0.25 to the position,
                        // while q() of 0 adds nothing.
                        val fraction = if (owner.q() == 0) {
                            0.0f
                        } else {
                            steps.toFloat() / owner.q()
                        }
                        position.r(position.e() + fraction)
                        val remeasurement = controller.x.value as f3.b2_2?
                        if (remeasurement != null) remeasurement.f()
                    }
                    // When the position was clamped, only the pixels actually scrolled count as
                    // consumed (20 in the example above). Otherwise the full delta is reported.
                    consumed = if (wasClamped) scrolledPx.toFloat() else deltaPx
                }
                return consumed
            }
            3 -> {
                val semantics = target as p3.l0_2
                val checked = (value as h2.t_2).b()
                // A null checked value sets nothing and returns false. True and false map to On
                // and Off and return true.
                if (checked != null) {
                    val state = if (checked) r3.a_2.On else r3.a_2.Off
                    semantics.a(p3.e0_2.L, state)
                    return true
                }
                return false
            }
            4 -> {
                return hh1.a(target as nh1, value as hd3)
            }
            else -> {
                val fragment = target as RefillSmsFragment
                val operators = value as Map<String, *>?

                val binding = fragment.binding
                // Tabs and content are emptied and the tab row hidden before rebuilding, so
                // repeated calls do not stack old views.
                binding.operatorTabs.removeAllViews()
                val binding2 = fragment.binding
                binding2.operatorTabs.setVisibility(8)
                val binding3 = fragment.binding
                binding3.operatorContent.removeAllViews()
                if (operators != null) {
                    for (operatorKey in operators.keys) {
                        val inflate = LayoutInflater.from(fragment.context)
                            .inflate(R.layout.fragment_billing_refill_sms_operator_tab_item, null)
                        val textView = inflate.findViewById<TextView>(R.id.billingRefillSmsOperatorTabItemName)
                        textView.setText(
                            wp.n_2.k(
                                wp.p_2.N(operatorKey, "by_"),
                                Locale.getDefault()
                            )
                        )
                        // The operator key is stored as the tab's tag, and the String cast further
                        // down reads it back.
                        inflate.setTag(operatorKey)
                        inflate.setOnClickListener { fragment.selectOperator(operatorKey) }
                        val binding4 = fragment.binding
                        binding4.operatorTabs.addView(inflate)
                        val binding5 = fragment.binding
                        val tabs = binding5.operatorTabs
                        // Visibility is recomputed after each added tab. The row is shown (0) only
                        // when it holds more than one tab and is gone (8) otherwise, so a single
                        // operator shows no tab row.
                        tabs.setVisibility(if (tabs.getChildCount() > 1) 0 else 8)
                    }
                }
                val binding6 = fragment.binding
                val tabs = binding6.operatorTabs
                var childAt: View? = null
                if (tabs.getChildCount() > 0) {
                    childAt = tabs.getChildAt(0)
                }
                // The first tab's operator is selected automatically. A null or empty map leaves
                // no tab, so nothing is selected.
                if (childAt != null) {
                    val tag = childAt.getTag() as String
                    fragment.selectOperator(tag)
                }
                return Unit
            }
        }
    }
}
