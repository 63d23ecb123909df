/*
 * Builds the body of a dialog inside a constraint layout: a title, a close image, a lazy list of
 * items and a primary button, each pinned with constrainAs to a reference created on this pass.
 * Each run marks contentTracker, sets the composition source to Content only while it is still
 * Unknown, resets the scope and then lays out the four children. After composition a SideEffect
 * copies the scope's constraints into a RawConstraintSet. While start or end is still null that
 * set fills both states; after that each new set goes to the channel.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton

/**
 * Implements (Composer, Int) -> Unit directly, so an instance can be passed wherever composable
 * content of that raw shape is taken. The MutableState, Ref and Channel fields are written or sent
 * to by invoke, which is how the holder of those objects sees each composition's results.
 */
internal class VipAlertDialogConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val dialogState: DialogScreenState,
    private val onDismissClick: () -> Unit,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        // When the low two bits of i equal 0x2 and the composer is skipping, the whole body is
        // skipped. On such a pass no refs are rebuilt and no constraint set is produced.
        if ((i and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress())traceEventStart(-74958949, i, -0x1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so a source that has already been recorded stays
            // as it is.
            if (compositionSource.value == CompositionSource.Unknown)
                compositionSource.value = CompositionSource.Content
            // Resetting before createRefs means this pass's constraints are built on a cleared
            // scope and not added on top of the previous pass's.
            scope.reset()
            composer.startReplaceGroup(-1595023100)

            // Four refs, one per child in order: title, close image, list and button. The list is
            // linked to the title through listConstraints(reference), and the button is linked
            // below the list.
            val (reference, reference1, reference2, reference3) = scope.createRefs()
            // A null title shows as an empty string, and longer titles are cut at three lines.
            Text(
                text = dialogState.title ?: "",
                modifier = scope.run {
                    Modifier.constrainAs(
                        reference,
                        titleConstraints
                    )
                },
                style = TextStyle(
                    color = colorResource(R.color.vip_text_color),
                    fontSize = 22.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily.Default,
                    letterSpacing = 0.sp,
                    lineHeight = 25.78.sp
                ),
                textAlign = TextAlign.Center,
                maxLines = 3
            )
            // The rounded clip comes before clickable, so the touch ripple stays inside the 8dp
            // corners. A tap calls onDismissClick.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "image_close",
                modifier = scope.run {
                    Modifier.constrainAs(
                        reference1,
                        closeButtonConstraints
                    )
                }
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        onClick = onDismissClick
                    ),
                contentScale = ContentScale.Fit
            )
            LazyColumn(
                scope.run {
                    Modifier.constrainAs(
                        reference2,
                        listConstraints(reference)
                    )
                },
                content = VipAlertDialogItemsContent(dialogState)
            )
            // A null btnOk shows an empty label.
            PrimaryButton(
                text = dialogState.btnOk ?: "",
                onClick = { onClick() },
                buttonStyle = ButtonStyle.BRAND,
                modifier = scope.run {
                    Modifier.constrainAs(
                        reference3
                    ) {
                        // fillToConstraints stretches the width between the start and end links,
                        // which is the parent width minus 30dp on each side. For example, a 360dp
                        // parent gives a 300dp button, and the height is fixed at 48dp.
                        width = Dimension.fillToConstraints
                        height = Dimension.value(48.dp)
                        // With the height fixed, linking both top and bottom centres the button in
                        // the gap. For example, if the list ends 200dp above the parent bottom,
                        // the gap from 24dp below the list to 40dp above the bottom is 136dp,
                        // which leaves 44dp above and below the 48dp button.
                        top.linkTo(reference2.bottom, 24.dp)
                        bottom.linkTo(parent.bottom, 40.dp)
                        start.linkTo(parent.start, 30.dp)
                        end.linkTo(parent.end, 30.dp)

                    }
                }
            )
            composer.endReplaceGroup()
            // The first constraint set seeds both states; later ones are sent to the channel
            SideEffect {
                // The clone separates the sent set from the scope, which the next pass resets and
                // refills.
                val constraintSet = scope.containerObject.clone()
                // Both states get the same instance on seeding. Later sets use trySend, which does
                // not suspend inside the SideEffect.
                if (start.value == null || end.value == null) {
                    start.value = RawConstraintSet(constraintSet)
                    end.value = start.value
                } else
                    channel.trySend(RawConstraintSet(constraintSet))
            }

            // This closes the trace section opened at the start of the else branch, under the same
            // condition.
            if (isTraceInProgress())traceEventEnd()
        }
    }
}
