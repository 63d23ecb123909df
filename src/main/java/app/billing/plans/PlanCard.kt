/*
 * Draws one plan row in which the real card fades in with the clamped progress while a PlanFooter
 * skeleton, stretched over the same box, fades out by the opposite amount. With no data, only the
 * skeleton is drawn. A half-width divider can follow either case.
 */
package app.billing.plans

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import ru.dalmenix.search2.common.PlanData
@Composable
fun PlanCard(
    data: PlanData?,
    fraction: Float,
    showTrailingLabel: Boolean,
    showDivider: Boolean,
    onPlanClick: (PlanData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clamping keeps both alphas within 0 to 1. For example, 1.3 becomes 1.0, which hides the
    // skeleton and marks the card fully shown, and -0.2 becomes 0.0.
    val progress = fraction.coerceIn(0.0f, 1.0f)
    Column(modifier) {
        if (data != null) {
            Box {
                // This is an exact comparison, so it only holds once the fraction reaches or
                // passes 1.0 before clamping.
                val isFullyShown = progress == 1.0f
                PlanCards.drawPlanCard(
                    data,
                    isFullyShown,
                    { onPlanClick(data) },
                    Modifier.graphicsLayer { alpha = progress },
                )
                // The placeholder stays on top until the card is fully shown.
                if (progress < 1.0f) {
                    PlanFooter(
                        showTrailingLabel,
                        Modifier.matchParentSize().graphicsLayer { alpha = 1.0f - progress },
                    )
                }
            }
        } else {
            PlanFooter(showTrailingLabel = showTrailingLabel)
        }
        if (showDivider) {
            HalfWidthDivider.drawHalfDivider()
        }
    }
}
