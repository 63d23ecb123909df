/*
 * Keeps a shared KeyboardState in step with an insets animation. d writes each new height and
 * marks it unfinished. a marks it finished, zeroing height when scrollState.v() is positive. c
 * passes the stored height to scrollState.f.
 */
package app.chat.ui

class ImeAnimationCallback(
    val insetsState: androidx.compose.runtime.MutableState<KeyboardState>,
    val scrollState: p1.b2_2,
) : l5.w1_2.b_2(0) {

    override fun a(animation: l5.w1_2) {

        insetsState.value = insetsState.value.copy(
            height = if (scrollState.v() > 0) 0 else insetsState.value.height,
            isAnimationFinished = true,
            forceAnimation = false,
        )
    }

    override fun c(animation: l5.w1_2) {

        val height = insetsState.value.height
        scrollState.f(height)
    }

    override fun d(
        insets: l5.k2_2,
        runningAnimations: List<l5.w1_2>,
    ): l5.k2_2 {

        val windowInsets = insets.a
        // Bottom is clamped at zero: d values 900 and 120 give 780, while 0 and 120 give 0.
        val bottom = maxOf(0, windowInsets.i(8).d - windowInsets.i(2).d)

        insetsState.value = insetsState.value.copy(
            height = bottom,
            isAnimationFinished = false,
            forceAnimation = false,
        )
        return insets
    }
}
