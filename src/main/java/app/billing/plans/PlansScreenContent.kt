/*
 * Fills a lazy list with a title item, then planCount plan rows, then an optional hint item. Each
 * row is rendered through one shared PlanItemsBuilder.
 */
package app.billing.plans

import androidx.compose.foundation.lazy.LazyListScope
import ru.dalmenix.search2.common.PlanData
class PlansScreenContent(
    val planCount: Int,
    val showRussiaHint: Boolean,
    val plans: List<PlanData>,
    val fractionProvider: (Int) -> Float,
    val onPlanClick: (PlanData) -> Unit
): (LazyListScope) -> Unit {
    override fun invoke(src: LazyListScope) {
        src.item(key = "title", content = CodeObserver.title)
        val itemContent = PlanItemsBuilder(plans, fractionProvider, planCount, onPlanClick)
        // Rows are keyed by index, so a row keeps its identity by position. When planCount exceeds
        // plans.size, the extra rows render skeletons.
        src.items(planCount, key = { index -> index }) { index -> itemContent(this, index) }
        if (showRussiaHint) {
            src.item(key = "no-russia-hint", content = CodeObserver.noRussiaHint)
        }
    }
}
