/*
 * Collects unrelated helpers: two composables that lay out a scrolling dialog screen and tie bar
 * appearance to the composition, a string interleaver, and reduce and filter routines driven by
 * callbacks on array-like values. The composables use Compose keys so their work reruns only when
 * inputs change. The array helpers call the callback once for each index where r is true and build
 * their result from the callback's return values.
 */
package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import app.search.ui.ComposableLambda
import app.ui.FillModifiers
import app.ui.ScrollState
import dialog.DialogVariant
import app.dialog3.ScreenWidthPadding
import app.dialog3.ScreenContent
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.v4_2
import java.util.ArrayList

object FeedUtils {

    /**
     * Puts the dialog variant's screen content inside a ScreenWidthPadding of [size], which is 16
     * by default. The scroll state is remembered at this call site unless one is passed in.
     */
    @Composable
    fun showItemList(
        dialogVariant: DialogVariant,
        size: Float = 16f,
        scrollState: ScrollState = FillModifiers.rememberScrollState(),
        content: ComposableLambda
    ) {
        ScreenWidthPadding(size) {
            ScreenContent(
                scrollState = scrollState,
                screenItem = dialogVariant,
                content = content
            )
        }
    }

    @Composable
    fun showViewEffect(
        isLightStatusBars: Boolean,
        isLightNavigationBars: Boolean
    ) {
        val view = LocalView.current
        // Keyed on the same values as the DisposableEffect below, so a change in any of them
        // disposes the old handle and runs a new WindowAppearanceEffect.
        val effect = remember(isLightStatusBars, view, isLightNavigationBars) {
            WindowAppearanceEffect(view, isLightStatusBars, isLightNavigationBars)
        }
        DisposableEffect(view, isLightStatusBars, isLightNavigationBars, effect)
    }

    /**
     * Alternates characters, starting with value1. value1 must be as long as value2 or one
     * character longer, so "ace" and "bd" give "abcde"; any other length difference throws.
     */
    fun interleave(value1: String, value2: String): String {
        val diff = value1.length - value2.length
        if (diff < 0 || diff > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        return buildString(value1.length + value2.length) {
            for (index in value1.indices) {
                append(value1[index])
                if (value2.length > index) {
                    append(value2[index])
                }
            }
        }
    }

    fun reduceArray(
        arrayValue: f_2,
        scope: v3_2,
        parameters: ArrayList<p_2>,
        reverse: Boolean
    ): p_2 {
        val reducer: p_2?
        v4_2.b(1, "reduce", parameters)
        v4_2.c(2, "reduce", parameters)
        val functionValue = scope.b.b(scope, parameters[0])
        if (functionValue is j_2) {
            if (parameters.size == 2) {
                val initialValue = scope.b.b(scope, parameters[1])
                if (initialValue is h_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
                reducer = initialValue
            } else {
                if (arrayValue.o() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                reducer = null
            }
            val size = arrayValue.o()
            // For size 3 and reverse false: start is 2, end is 0 and step is -1. With no initial
            // value, current starts from p(2), then indexes 1 and 0 are visited and the loop stops
            // at -1.
            var start = if (reverse) 0 else size - 1
            val end = if (reverse) size - 1 else 0
            val step = if (reverse) 1 else -1
            var current = reducer ?: arrayValue.p(start).also { start += step }
            while (true) {
                // Stops once start has passed end in the step's direction; when start equals end
                // the body still runs, so end is included.
                if ((end - start) * step < 0) {
                    break
                }
                if (arrayValue.r(start)) {
                    val element = arrayValue.p(start)
                    val result = (functionValue as j_2).d(scope, listOf(current, element, i_2(start.toDouble()), arrayValue))
                    if (result is h_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                    current = result
                }
                start += step
            }
            return current
        }
        throw IllegalArgumentException("Callback should be a method")
    }

    fun filterArray(arrayValue: f_2, scope: v3_2, functionValue: o_2, expectedResult: Boolean?, isRetained: Boolean?): f_2 {
        val filtered = f_2()
        for (index in arrayValue.n()) {
            if (!arrayValue.r(index)) continue
            val element = arrayValue.p(index)
            val result = functionValue.d(scope, listOf(element, i_2(index.toDouble()), arrayValue))
            // The first result whose u() equals expectedResult ends the whole scan, not just that
            // index. The values stored are the callback results, kept at their source index.
            if (result.u() == expectedResult) break
            if (isRetained != null) {
                if (result.u() != isRetained) continue
            }
            filtered.q(index, result)
        }
        return filtered
    }
}
