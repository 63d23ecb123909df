/*
 * Ignores its v1_2 argument and calls D with the stored alpha.
 */
package app.headerbackground

import app.graphics.layer.v1_2

internal class GraphicsLayerAlpha(private val alpha: Float) : (v1_2) -> Unit {
    override fun invoke(p1: v1_2) {
        androidx.compose.runtime.D(alpha)
    }
}
