/*
 * Graphics layer block that scales the layer by one factor on both axes, shifts it vertically by
 * the given amount and sets a rectangular shape.
 */
package app.headerbackground

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape

class GraphicsLayerScaleUpdate(
    val scale: Float,
    val translation: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.scaleX = scale
        scope.scaleY = scale
        scope.translationY = translation
        scope.shape = RectangleShape
    }
}
