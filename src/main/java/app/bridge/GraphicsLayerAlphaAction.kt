package app.bridge

import androidx.compose.runtime.State
import kotlin.jvm.functions.Function1

import app.graphics.layer.v1_2

import yads.cn1
import yads.vq0

/**
 * [kind] selects behaviour:
 *  - 0: forwards to vq0.a
 *  - otherwise: sets a graphics layer value from the captured state
 */
class GraphicsLayerAlphaAction(
    val kind: Int,
    val alpha: Any,
) : Function1<Any?, Any?> {

    override fun invoke(a: Any?): Any? {
        when (this.kind) {
            0 -> return vq0.a(alpha as sm.k_2?, a as cn1?)
            else -> {
                val alphaState = alpha as State<*>
                val graphicsLayer = a as v1_2
                // The state may hold any Number type; it is converted to Float before being passed
                // to the layer's D.
                graphicsLayer.D((alphaState.value as Number).toFloat())
                return Unit
            }
        }
    }
}
