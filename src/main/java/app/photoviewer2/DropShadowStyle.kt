/*
 * Sets a drop shadow shifted 2dp right and 4dp down with a 14dp blur radius and a fixed ARGB
 * colour; each dp value is turned into pixels with the scope's density.
 */
package app.photoviewer2

import androidx.compose.ui.draw.DropShadowScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class DropShadowStyle : Function1<DropShadowScope, Unit> {
    override fun invoke(scope: DropShadowScope) {
        val offsetX = with(scope) { 2.dp.toPx() }
        val offsetY = with(scope) { 4.dp.toPx() }
        scope.offset = Offset(offsetX, offsetY)

        scope.radius = with(scope) { 14.dp.toPx() }

        scope.color = Color(0x1FACACAC)
    }
}
