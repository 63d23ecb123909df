/*
 * Supplies a ConstraintLayout content that draws the same coral circle and item text as
 * VipAlertDialogConstraintLayoutContent, using the same remembered constraint blocks. Instead of
 * posting a channel side effect, it compares the scope's helpersHashCode from before reset with
 * its value after the content is built. Only when the two differ does it post onHelpersChanged as
 * a side effect. Writing contentTracker on each run makes any measurement that reads it run again.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ru.dalmenix.search.R

/**
 * onHelpersChanged is the callback posted when helpers change, scope creates references and
 * constraints, and item is the shown text.
 */
@Suppress("UNCHECKED_CAST")
class VipAlertDialogConstraintLayoutHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val item: String,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed are 0b10 and the composer allows skipping, the previous
        // output is kept.
        if ((changed and 0b0011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1200550679,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
            )
        }
        // Writing this state invalidates any measurement that reads it, so every content run leads
        // to a new measure pass.
        contentTracker.value = Unit
        // Read before reset so that the check at the end compares the previous run's helpers with
        // this run's; for example, if two runs in a row declare no helpers, the values match and
        // nothing is posted.
        val initialHelperHashCode = scope.helpersHashCode
        // reset must precede createRefs so that this run's references and constraints replace the
        // previous ones rather than adding to them.
        scope.reset()
        composer.startReplaceGroup(-1286760130)
        val (reference, reference1) = scope.createRefs()
        // Remembered so the constraint blocks keep their identity across recompositions
        composer.startReplaceGroup(1849434622)
        var boxConstraints = composer.rememberedValue()
        // The box constraints take no inputs, so they are stored on the first composition and
        // reused unchanged afterwards.
        if (boxConstraints == Composer.Empty) {
            boxConstraints = VipAlertDialogBoxConstraints
            composer.updateRememberedValue(boxConstraints)
        }
        composer.endReplaceGroup()
        Box(
            modifier = with(scope) {
                Modifier
                    .constrainAs(
                        ref = reference,
                        constrainBlock = boxConstraints as ConstrainScope.() -> Unit
                    )
                    .background(
                        color = colorResource(id = R.color.vip_coral_primary),
                        shape = CircleShape
                    )
            }
        )
        val style = TextStyle(
            color = colorResource(id = R.color.vip_text_color).copy(alpha = 0.9f),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            lineHeight = 20.sp
        )
        composer.startReplaceGroup(5004770)
        // The text block captures reference, so it is rebuilt whenever the reference changes and
        // never points at an old one.
        val referenceChanged = composer.changed(reference)
        var textConstraints = composer.rememberedValue()
        if (referenceChanged || textConstraints == Composer.Empty) {
            textConstraints = VipAlertDialogTextConstraints(reference)
            composer.updateRememberedValue(textConstraints)
        }
        composer.endReplaceGroup()
        Text(
            text = item,
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = reference1,
                    constrainBlock = textConstraints as ConstrainScope.() -> Unit
                )
            },
            style = style
        )
        composer.endReplaceGroup()
        // SideEffect is called only in runs where the hash changed, so onHelpersChanged runs after
        // those compositions are applied and not after the others.
        if (scope.helpersHashCode != initialHelperHashCode) SideEffect(
            onHelpersChanged
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
