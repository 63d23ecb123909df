/*
 * Helpers around AnimationState: a draggable modifier whose drag stop settles the animation,
 * suspend helpers that animate to a value from a given or last-known velocity, a wrapper that
 * absorbs DragFinishedSignal, and packing of a float and two flags into one Long. As a
 * ValueSupplier, get returns a flag read through ValueFlagHolder.
 */
package app.util

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.ui.Modifier
import app.interaction.DefaultInteractionSource
import app.screen.AnimationState
import app.screen.DragFinishedSignal
import com.google.android.gms.internal.measurement.ValueFlagHolder
import com.google.android.gms.internal.measurement.ValueFlags
import kotlinx.coroutines.coroutineScope

object StateAnimations : ValueSupplier {
    // flags go into the low 32 bits, the raw float bits into the high 32 bits
    fun packFloatAndFlags(floatValue: Float, flag1: Boolean, flag2: Boolean): Long {
        val low = ((if (flag1) 1L else 0L) or (if (flag2) 2L else 0L)) and 0xFFFFFFFFL
        val high = floatValue.toRawBits().toLong()
        // Example: 1.0f has raw bits 0x3F800000, so flag1 true and flag2 false give
        // 0x3F80000000000001. The shift discards the sign extension of negative float bits, and
        // Float.fromBits((packed ushr 32).toInt()) recovers the value.
        return low or (high shl 32)
    }

    fun createEmptyState(): DefaultInteractionSource {
        return DefaultInteractionSource()
    }

    suspend fun awaitAction(provider: () -> Any?, action: suspend (Any?) -> Unit) {
        try {
            // coroutineScope waits for any children launched by action before returning.
            // DragFinishedSignal ends normally, while other exceptions still propagate.
            coroutineScope {
                action(provider())
            }
        } catch (signal: DragFinishedSignal) {
            // a finished drag ends the action without an error
        }
    }

    fun Modifier.withSizeAnimation(
        animation: AnimationState,
        orientation: Orientation,
        enabled: Boolean,
        reverseDirection: Boolean = false
    ): Modifier {
        val isAnimating = animation.pendingTarget.value != null

        // When a target is pending, a new touch takes over the animation at once rather than
        // waiting for touch slop.
        return draggable(
            state = animation.draggableState,
            orientation = orientation,
            enabled = enabled,
            interactionSource = null,
            startDragImmediately = isAnimating,
            onDragStopped = { velocity ->
                animation.settle(velocity)
            },
            reverseDirection = reverseDirection
        )
    }

    suspend fun animateToValue(animation: AnimationState, value: Any?, velocity: Float) {
        // animateWithVelocity runs inside the block that dragTo supplies, at
        // MutatePriority.Default.
        animation.dragTo(
            value,
            MutatePriority.Default
        ) {
            animation.animateWithVelocity(velocity)
        }
    }

    suspend fun animateToDefault(animation: AnimationState, value: Any?) {
        // Reuses the velocity recorded in lastVelocity.
        animateToValue(
            animation = animation,
            value = value,
            velocity = animation.lastVelocity.floatValue
        )
    }

    override fun get(): Any {
        // loads the supplier registry before reading the flag
        val registered = SupplierRegistry.ALL
        return (ValueFlagHolder.instance.supplier.value as ValueFlags).stateAnimationsFlag()
    }
}
