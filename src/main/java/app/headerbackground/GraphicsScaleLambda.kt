/*
 * Sets the same fixed scale on the layer scope it is handed, each time it is invoked.
 */
package app.headerbackground

import graphics.LayerScope
import kotlin.Unit
import kotlin.jvm.functions.Function1

class GraphicsScaleLambda(@JvmField val scale: Float) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val graphicsLayerScope = p1 as LayerScope
        graphicsLayerScope.setScale(scale)
        return Unit
    }
}
