/*
 * Drop-shadow setup used by dialogBackground: a shadow shifted down by 2 dp with a 14 dp radius.
 */
package app.overlay

import androidx.compose.ui.draw.DropShadowScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ShadowLambda : (DropShadowScope) -> Unit {
    override fun invoke(receiver: DropShadowScope) {
        receiver.apply {
            offset = Offset(0f, 2.dp.toPx())
            radius = 14.dp.toPx()
            color = Color(0x1FACACAC)
        }
    }
}
