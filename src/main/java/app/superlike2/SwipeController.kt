/*
 * Holds swipe state shared between composables: the card offset animation and the last drag
 * offset.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class SwipeController {
    /**
     * Reading this before it is assigned throws.
     */
    lateinit var offsetAnimatable: Animatable<Float, AnimationVector1D>
    var swipeOffset: Float = 0f
}
