/*
 * Draws one list row with a constraint layout set up by hand: a Measurer, a constraint scope, a
 * constraint set and two state values are created and wired into a MultiMeasureLayout. The same
 * state objects go to the measure policy, the content and the toggle action, so all of them work
 * on one shared set of values.
 */
package app.vip2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class VipItemRenderer(private val index: Int) {
    @Composable
    fun render(scope: LazyItemScope) {
        // Each row fills the width, is 74dp tall and keeps 16dp free on both sides.
        val base = Modifier
            .fillMaxWidth(1f)
            .height(74.dp)
            .padding(start = 16.dp, end = 16.dp)
        val measureScope = LocalDensity.current
        // Each remember keeps its object across recompositions, so this row reuses one Measurer,
        // scope and constraint set instead of rebuilding them.
        val measurer = remember { Measurer(measureScope) }
        val untracked = remember { ConstraintLayoutScope() }
        val change = remember { mutableStateOf(false) }
        val holder = remember { ConstraintSetForInlineDsl(untracked) }
        // neverEqualPolicy makes every write notify readers even though the value is always Unit,
        // so writing it alone forces a new measure.
        val pass = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        // 257 is the optimization level the measure policy is built for
        val modifier = remember(measurer, 257) { ItemLayoutPolicy(pass, measurer, holder, change) }
        val lambda = remember { ToggleFlagOnceAction(change, holder) }
        val listener = remember(measurer) { ItemStateSetter(measurer) }
        MultiMeasureLayout(
            modifier = base.semantics(properties = listener),
            content = { VipItemContent(pass, untracked, lambda, index) },
            measurePolicy = modifier
        )
    }
}
