/*
 * Adapts a lazy-list item slot to a PlanCard for a given index.
 */
package app.billing.plans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.dalmenix.search2.common.PlanData
class PlanItemsBuilder(
    val plans: List<PlanData>,
    val fractionProvider: (Int) -> Float,
    val planCount: Int,
    val onPlanClick: (PlanData) -> Unit
) {
    @Composable
    operator fun invoke(src: LazyItemScope, index: Int) {
        // An index past the end of plans gives null, which shows a skeleton. The trailing label is
        // hidden only on index 0, and the divider is omitted on the last of planCount rows.
        PlanCard(
            plans.getOrNull(index),
            fractionProvider(index),
            index > 0,
            index < planCount - 1,
            onPlanClick,
        )
    }
}
