/*
 * Callback that hands its stored alpha to the scope's D call.
 */
package app.comment

import app.graphics.layer.v1_2

class AlphaLayerBlock(@JvmField val alpha: Float) : Function1<v1_2, Unit> {
    override fun invoke(scope: v1_2) {
        scope.D(alpha)
    }
}
