/*
 * Graphics-layer block that only switches compositing to offscreen, so the content is rendered
 * into its own buffer first.
 */
package app.superlike2

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope

private class FullAlphaLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.compositingStrategy = CompositingStrategy.Offscreen
    }
}
