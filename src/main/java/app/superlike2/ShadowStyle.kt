/*
 * Picks its behaviour by kind. Kind 0 casts the value to k2.v_2, calls three of its members with a
 * fixed offset, 16 and a colour, and returns Unit. Any other kind passes the value to yads.a92.b
 * and returns its result.
 */
package app.superlike2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

class ShadowStyle(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Configures the drop shadow: offset, size and colour.
            (value as k2.v_2).run {
                q1(Offset(0.0f, 8.0f))
                J0(K1(16))
                C0(Color(0x1A6A6A6A))
            }
            Unit
        }
        else -> yads.a92.b(value)
    }
}
