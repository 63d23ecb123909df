/*
 * Fills the passed y0_2.b_2 with fixed points from 0 to 1050: value 1, then 0.8 held from 350 to
 * 450, then 1.5 held from 650 to 750, then 0 at 1050, with SuperlikeBurst easings on three points.
 */
package ru.dalmenix.search2.data

import app.superlike2.SuperlikeBurst
import y.y0_2

class PulseAnimationFunction : (y0_2.b_2<Float>) -> Unit
{
    override fun invoke(animation: y0_2.b_2<Float>) {
        val duration = 1050

        val f = SuperlikeBurst.easeOut
        val f2 = SuperlikeBurst.easeInOut
        val f3 = SuperlikeBurst.easeIn

        animation.a = duration

        animation.a(0, 1f).b = f
        animation.a(350, 0.8f)
        animation.a(450, 0.8f).b = f2
        animation.a(650, 1.5f)
        animation.a(750, 1.5f).b = f3
        animation.a(duration, 0f)

    }
}
