/*
 * Renders the plan grid with a staggered reveal: PlanSection runs one linear animation across all
 * plans and gives PlanList a fraction for each index, and PlanList picks how many cells
 * PlanGridContent gets inside a ScrollTopSurface. Skeleton cells are requested only while the list
 * is empty and showSkeleton is set. EmptyPlansMessage is a separate caption row.
 */
package app.billing.plans

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ScrollTopSurface
import mint.dating.R
import ru.dalmenix.search2.common.PlanData
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
val PLANS = listOf(
    PlanData(0, 150.0, 50, 0, 150.0, "RUB"),
    PlanData(1, 300.0, 100, 5, 300.0, "RUB"),
    PlanData(2, 600.0, 200, 15, 600.0, "RUB"),
    PlanData(3, 900.0, 300, 30, 900.0, "RUB"),
    PlanData(4, 2700.0, 900, 150, 2700.0, "RUB"),
    PlanData(5, 4500.0, 1500, 250, 4500.0, "RUB")
)

@Composable
fun PlanList(
    plans: List<PlanData>,
    showSkeleton: Boolean,
    fractionProvider: (Int) -> Float,
    gridDone: Boolean,
    onPlanClick: (PlanData) -> Unit,
    modifier: Modifier = Modifier
) {
    // Ten placeholder cells are requested only when nothing is loaded and a skeleton is wanted; an
    // empty list without a skeleton gives 0.
    val itemCount = if (plans.isEmpty() && showSkeleton) 10 else plans.size
    ScrollTopSurface(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = 16.dp,
            start = 16.dp,
            end = 8.dp
        )
    ) {
        PlanGridContent(
            itemCount = itemCount,
            gridDone = gridDone,
            plans = plans,
            fractionProvider = fractionProvider,
            onPlanClick = onPlanClick
        )
    }
}

@Composable
fun PlanSection(
    plans: List<PlanData>,
    showSkeleton: Boolean,
    onPlanClick: (PlanData) -> Unit,
    modifier: Modifier,
    gridDone: Boolean
) {
    // remember has no key, so the first composition fixes the start value: 0 while waiting on
    // skeletons, or 1 when plans already exist, which leaves nothing to animate.
    val progress = remember { Animatable(if (showSkeleton && plans.isEmpty()) 0f else 1f) }
    // 250 ms for the first plan plus 80 ms for every further one
    val duration = (plans.size - 1).coerceAtLeast(0) * 80 + 250
    // The effect restarts only when the list flips between empty and filled; 6 plans give 5*80+250
    // = 650 ms.
    LaunchedEffect(plans.isNotEmpty()) {
        if (plans.isNotEmpty()) {
            progress.animateTo(1f, tween(duration, easing = LinearEasing))
        }
    }

    // Index i starts after i*80 ms and reaches 1 after another 250 ms. At progress 0.5 of 650 ms,
    // index 1 gets (325-80)/250 = 0.98 and index 5 gets 0. gridDone is passed on only after the
    // animation ends with plans present.
    PlanList(
        plans = plans,
        showSkeleton = showSkeleton,
        fractionProvider = { index ->
            ((progress.value * duration - index * 80) / 250f).coerceIn(0f, 1f)
        },
        gridDone = gridDone && plans.isNotEmpty() && progress.value == 1f,
        onPlanClick = onPlanClick,
        modifier = modifier
    )
}

@Composable
fun EmptyPlansMessage() {
    Row(
        modifier = Modifier.padding(top = 16.dp, end = 8.dp, bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = "*",
            color = LocalAppColors.current.hintText,
            style = LocalAppTypography.current.caption
        )
        Text(
            text = stringResource(R.string.balance_refill_card_plans_no_russia),
            color = LocalAppColors.current.hintText,
            style = LocalAppTypography.current.caption
        )
    }
}
