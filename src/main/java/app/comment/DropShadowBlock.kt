package app.comment

import k2.v_2
import app.graphics.layer.j1_2
import app.graphics.layer.l1_2

// Shadow below the element, 4 px up, 14 px blur, with the base colour's alpha scaled by [alpha].
class DropShadowBlock(@JvmField val alpha: Float) : Function1<v_2, Unit> {
    override fun invoke(scope: v_2) {
        // The low 32 bits hold the raw bits of -4f and the high 32 bits hold 0f; the mask keeps
        // the sign of -4f out of the high half.
        scope.q1(((-4f).toRawBits().toLong() and 0xFFFFFFFFL) or (0f.toRawBits().toLong() shl 32))
        scope.J0(14f)
        scope.C0(j1_2.c(l1_2.b(531410092), j1_2.e(l1_2.b(531410092)) * alpha))
    }
}
