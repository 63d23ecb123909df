/*
 * Draws the content, then strokes a 1dp line in the given colour along the bottom edge, curving up
 * into both bottom corners with a 16dp radius.
 */
package app.photoviewer2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class ShadowDrawLambda(val color: Color) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        // The content is drawn first so that the stroke lies on top of it.
        scope.drawContent()

        val strokeWidth = with(scope) { 1.dp.toPx() }
        val radius = with(scope) { 16.dp.toPx() }

        // Нижняя граница со скруглёнными углами, смещённая внутрь на половину толщины линии
        val halfStroke = strokeWidth / 2
        val right = scope.size.width - halfStroke
        val bottom = scope.size.height - halfStroke

        // The path is open, so no top or side edges are drawn, and each corner is a quadratic
        // curve with its control point at the corner. For example, at 200×100px and density 1 the
        // path starts at (0.5, 83.5), runs along y 99.5 from x 16.5 to 183.5, and ends at (199.5,
        // 83.5).
        val path = Path().apply {
            moveTo(halfStroke, bottom - radius)
            quadraticTo(halfStroke, bottom, halfStroke + radius, bottom)
            lineTo(right - radius, bottom)
            quadraticTo(right, bottom, right, bottom - radius)
        }

        scope.drawPath(
            path = path,
            color = color,
            style = Stroke(
                width = strokeWidth
            )
        )
    }
}
