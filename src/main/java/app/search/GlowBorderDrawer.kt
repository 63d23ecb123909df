/*
 * Builds the paint for a soft glow frame once for each draw-cache pass and returns a draw-behind
 * step that uses it. The stroke is 30 dp and the corner radius 16 dp, both turned into pixels by
 * multiplying by density. At density 2.5 that gives a 75 px stroke and a 40 px radius.
 */
package app.search

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.toArgb

class GlowBorderDrawer : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val density = scope.density
        val strokeWidthPx = density * 30
        val cornerRadiusPx = density * 16

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = n2.j1_2.d.copy(alpha = 0.6f).toArgb()
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidthPx
            // The blur radius equals the stroke width, so the glow fades out over about one stroke
            // width on each side of the line.
            maskFilter = BlurMaskFilter(strokeWidthPx, BlurMaskFilter.Blur.NORMAL)
        }

        val drawBehind = GlowDrawBehind(cornerRadiusPx, paint)

        return scope.onDrawBehind(drawBehind)
    }
}
