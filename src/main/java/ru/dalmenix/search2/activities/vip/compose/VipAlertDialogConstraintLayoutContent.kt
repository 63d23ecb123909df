/*
 * Supplies the content of a ConstraintLayout that draws a coral circle and the item text, each
 * placed by its own constraint block. Each run first writes contentTracker so that measurement
 * runs again. It records Content as the composition source if none was known yet. It then resets
 * the scope and creates two fresh references. The text's constraints depend on the circle's
 * reference and are rebuilt whenever it changes. After composition it posts a side effect built
 * from scope, start, end and channel, and that side effect is rebuilt only when scope or channel
 * change.
 */
package ru.dalmenix.search2.activities.vip.compose

import Z3.VipAlertChannel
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ru.dalmenix.search.R

/**
 * contentTracker and compositionSource are written during composition, scope creates the
 * references and constraints, item is the shown text, and channel, start and end are used only to
 * build the side effect.
 */
@Suppress("UNCHECKED_CAST")
class VipAlertDialogConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: VipAlertChannel,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val item: String,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed are 0b10 and the composer allows skipping, the previous
        // output is kept and the body is not run.
        if ((changed and 0b0011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing brackets the body only while a trace is being recorded; the matching end is at
        // the bottom.
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        // Writing this state invalidates any measurement that reads it, so the layout measures
        // again after each content run.
        contentTracker.value = Unit
        // Only a source still Unknown is set to Content; any other value is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value =
            CompositionSource.Content
        // reset must come before createRefs so that this run's references and constraints replace
        // the previous run's instead of adding to them.
        scope.reset()
        composer.startReplaceGroup(-1286760130)
        // reference anchors the circle and reference1 the text; the order of destructuring fixes
        // which is which.
        val (reference, reference1) = scope.createRefs()
        // Remembered so the constraint blocks keep their identity across recompositions
        composer.startReplaceGroup(1849434622)
        var boxConstraints = composer.rememberedValue()
        // Composer.Empty marks a slot never written, so VipAlertDialogBoxConstraints is stored
        // only on the first composition and nothing replaces it later.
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
        // The text colour is vip_text_color at 90% opacity, and the style is rebuilt on every run.
        val style = TextStyle(
            color = colorResource(id = R.color.vip_text_color).copy(alpha = 0.9f),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            lineHeight = 20.sp
        )
        composer.startReplaceGroup(5004770)
        // The text constraints capture reference, so a changed reference forces a new block;
        // otherwise the text would stay anchored to an old reference.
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
        // Uses or, not ||, so both changedInstance calls always run; each one stores its argument
        // in a slot, and short-circuiting would shift the slots that follow.
        val invalid = composer.changedInstance(scope) or composer.changedInstance(channel)
        var sideEffect = composer.rememberedValue()
        if (invalid || sideEffect == Composer.Empty) {
            sideEffect = VipAlertDialogConstraintLayoutSideEffect(scope, start, end, channel)
            composer.updateRememberedValue(sideEffect)
        }
        // SideEffect runs the callback after every applied composition of this content, not only
        // when it is rebuilt.
        SideEffect(sideEffect as () -> Unit)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
