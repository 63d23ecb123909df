/*
 * Writes the clamped difference of the i(8) and i(2) d values as height with forceAnimation set.
 * It does this only once the animation is finished, since ImeAnimationCallback.d owns height
 * meanwhile.
 */
package app.chat.ui

import android.view.View

class InsetsListener(
    val insetsState: androidx.compose.runtime.MutableState<KeyboardState>
) : l5.i0_2 {

    override fun b(view: View, insets: l5.k2_2): l5.k2_2 {

        val windowInsets = insets.a
        val bottom = maxOf(0, windowInsets.i(8).d - windowInsets.i(2).d)
        if (insetsState.value.isAnimationFinished) {
            insetsState.value = insetsState.value.copy(height = bottom, forceAnimation = true)
        }
        return insets
    }
}
