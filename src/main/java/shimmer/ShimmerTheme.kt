package shimmer

import e4.h_2
import app.graphics.layer.j1_2
import app.graphics.layer.u0_2
import y.l_2

/**
 * The collection of shimmer effect's parameters used by the composable.
 *
 * @param animationSpec The animation that is used by the shimmer effect.
 * @param blendMode Effect blend mode.
 * @param rotation Linear gradient rotation angle in degrees.
 * @param shaderColors Shimmer effect colors.
 * @param shaderColorStops Positioning offsets for shimmer effect colors.
 * @param shimmerWidth Single shimmer reflection width.
 */
internal data class ShimmerTheme(
    val animationSpec: l_2<Float>,
    val blendMode: u0_2,
    val rotation: Float,
    val shaderColors: List<j1_2>,
    val shaderColorStops: List<Float>?,
    val shimmerWidth: h_2
)
