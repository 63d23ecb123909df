package app.animation

import app.scroll.o2_2
import y.b0_2
import y.k_2
import y.l_2
import y.n_2
import y.o_2
import y.p_2
import y.s1_2
import java.util.concurrent.CancellationException
import kotlin.math.abs

/**
 * Animations that move a scroll through [o2_2] step by step and report each
 * consumed delta.
 */
object DecayAnimations {

    const val DEFAULT_MAX_OFFSET = 400f

    /**
     * Runs [animationSpec] on [animationState] and scrolls by each animation step.
     *
     * @param scope the scroll consumer to apply movement to.
     * @param initialValue the offset the animation moves towards.
     * @param animationState the state the animation runs on.
     * @param animationSpec the animation spec.
     * @param onDelta called with each consumed delta.
     * @return [CacheEntryHolder] with the offset still left and the animation state.
     */
    suspend fun runDecayAnimation(
        scope: o2_2,
        initialValue: Float,
        animationState: n_2<Float, p_2>,
        animationSpec: b0_2<Float>,
        onDelta: (Float) -> Unit,
    ): CacheEntryHolder<Float, n_2<Float, p_2>> {
        // Holds the last clamped position so that each step scrolls only the difference from the
        // previous one.
        var previousValue = 0f
        s1_2.d(
            animationState,
            animationSpec,
            animationState.a() != 0f,
        ) {
            // Caps the position at initialValue, so the total scrolled never passes it. For
            // example, with initialValue 100 and value 120, target is 100.
            val target = clampToLimit(value, initialValue)
            // For example, a previous position of 30 and a target of 50 scroll by 20.
            val delta = target - previousValue
            applyScrollStep(this, scope, onDelta, delta)
            previousValue = target
        }
        // Offset still left. For example, 100 - 60 = 40.
        return CacheEntryHolder(initialValue - previousValue, animationState)
    }

    /**
     * Runs a decay animation on [animationState] and scrolls by each animation step.
     *
     * @param scope the scroll consumer to apply consumption to.
     * @param initialValue the signed offset passed to the decay animation.
     * @param initialVelocity the offset each step is clamped to.
     * @param animationState the state the animation runs on.
     * @param decaySpec the decay animation spec.
     * @param onDelta called with each consumed delta.
     * @return [CacheEntryHolder] with the offset still left and a copy of the animation
     *   state with a clamped velocity.
     */
    suspend fun runFlingAnimation(
        scope: o2_2,
        initialValue: Float,
        initialVelocity: Float,
        animationState: n_2<Float, p_2>,
        decaySpec: l_2<Float>,
        onDelta: (Float) -> Unit,
    ): CacheEntryHolder<Float, n_2<Float, p_2>> {
        var previousValue = 0f
        val startValue = animationState.a()
        s1_2.e(
            animationState,
            initialValue,
            decaySpec,
            animationState.a() != 0f,
        ) {
            // The limit here is initialVelocity, which FlingSpec fills with the raw offset.
            val target = clampToLimit(value, initialVelocity)
            val delta = target - previousValue
            applyScrollStep(this, scope, onDelta, delta)
            previousValue = target
        }
        // The state's a() is clamped toward the value it had before the animation started.
        val clamped = clampToLimit(animationState.a(), startValue)
        return CacheEntryHolder(
            initialValue - previousValue,
            o_2.b(animationState, 0f, clamped, 29)
        )
    }

    /**
     * Scrolls by a single animation step and cancels the animation when the scroll
     * is cancelled or consumes noticeably less than requested.
     *
     * @param value the position delta from the animation.
     */
    fun applyScrollStep(
        decayStartValue: k_2<Float, p_2>,
        scope: o2_2,
        onDelta: (Float) -> Unit,
        value: Float,
    ) {
        // On cancellation the exception is not rethrown. a() is called, and 0 is reported through
        // onDelta.
        val consumedDelta = try {
            scope.d(value)
        } catch (_: CancellationException) {
            decayStartValue.a()
            0f
        }
        onDelta(consumedDelta)
        // Shortfalls of up to 0.5 are tolerated. For example, requesting 10 and consuming 9.4
        // differs by 0.6, which calls a().
        if (abs(value - consumedDelta) > 0.5f) {
            decayStartValue.a()
        }
    }

    /**
     * Clamps a value to [maxOffset] in the direction of [maxOffset].
     *
     * @param value the current value.
     * @param maxOffset the limit; zero always yields zero.
     * @return the clamped value.
     */
    fun clampToLimit(value: Float, maxOffset: Float): Float {
        // A zero limit yields zero, so every step scrolls nothing.
        if (maxOffset == 0f) return 0f
        // Only the side matching maxOffset's sign is bounded. For example, clampToLimit(-5, 10)
        // returns -5.
        return if (maxOffset > 0f) {
            if (value > maxOffset) maxOffset else value
        } else {
            if (value < maxOffset) maxOffset else value
        }
    }
}
