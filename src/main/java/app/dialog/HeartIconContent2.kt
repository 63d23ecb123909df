/*
 * Draws the filled 24 heart drawable through a0.y1_2.a, sized with i0.i3_2.k(..., 16).
 */
package app.dialog

import mint.dating.R

internal class HeartIconContent2 : (String, p1.o_2, Int) -> Unit {
    override fun invoke(it: String, composer: p1.o_2, i: Int) {
        // Example: i = 0x10 makes (i and 0x11) equal 0x10, so the second argument is false; i = 0
        // passes true. When composer.w returns false, composer.P runs and nothing is drawn.
        if (composer.w(i and 0x1, (i and 0x11) != 0x10)) {
            a0.y1_2.a(
                n3.c_2.a(
                    R.drawable.ic_heart_24_filled,
                    0,
                    composer,
                ),
                null,
                i0.i3_2.k(
                    g2.h_2.a_2.b,
                    16,
                ),
                null,
                null,
                0f,
                null,
                composer,
                440,
                0x78,
            )
        } else {
            composer.P()
        }
    }

}
