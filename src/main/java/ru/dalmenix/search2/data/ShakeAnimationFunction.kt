/*
 * Fills the passed y0_2.b_2 with fixed points from 0 to 1260: value 0, then 8 held from 350 to
 * 450, then -8 held from 650 to 750, then 36, 30 and finally 32, with SuperlikeBurst easings on
 * five points.
 */
package ru.dalmenix.search2.data

import app.superlike2.SuperlikeBurst
import y.y0_2

class ShakeAnimationFunction : (y0_2.b_2<Float>) -> Unit
{
    override fun invoke(animation: y0_2.b_2<Float>) {
        val duration = 1260  //420 * 3

        val f = SuperlikeBurst.easeOut
        val f2 = SuperlikeBurst.easeInOut
        val f3 = SuperlikeBurst.easeIn

        animation.a = duration

        //shiver
        animation.a(0, 0f).b = f
        animation.a(350, 8f)
        animation.a(450, 8f).b = f2
        animation.a(650, -8f)
        animation.a(750, -8f).b = f3

        // The curve does not come back to its starting 0; the last point leaves the value at 32.
        animation.a(1050, 36f).b = f2
        animation.a(1170, 30f).b = f
        animation.a(duration, 32f)
    }
}
