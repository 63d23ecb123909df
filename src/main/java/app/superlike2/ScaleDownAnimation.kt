package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.math.abs

// Snaps the scale between 0.95 and 1 depending on how far the card was dragged.
private suspend fun ScaleDownAnimation(
    dragDistance: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>
) {
    // Direction is ignored: a drag of -200 gives progress 0.5 and scale 0.975; 400 or more gives
    // 1.
    val dragProgress = (abs((dragDistance)) / 400f).coerceIn(0f, 1f)
    val targetScale = dragProgress * 0.05f + 0.95f
    scaleAnim.snapTo(targetScale)
}
