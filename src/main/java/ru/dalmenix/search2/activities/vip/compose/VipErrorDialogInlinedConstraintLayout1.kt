/*
 * Composable content for the dialog's constraint layout. On each composition it writes the shared
 * content state, resets the layout scope and creates four references. It then places a close icon,
 * a stop icon, a title and a button, and ties each one to a constraint block through constrainAs.
 * The measure policy reads the content state this code writes, so recomposed content leads to a
 * new measure. After composition it registers a remembered effect built from the scope, the start
 * and end states and the channel.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel
import ru.dalmenix.search.R

class VipErrorDialogInlinedConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val onDismissClick: () -> Unit,
    private val state: DialogErrorScreenState,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val contentTracker = contentTracker
        // Writing this state invalidates any measure that read it, so each recomposition makes the
        // layout measure again.
        contentTracker.value = Unit
        // Only an unset source is changed, so a source that is already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first makes createRefs hand out references from the start again, instead of
        // adding new ones on every recomposition.
        scope.reset()
        val (
            close, stop, title, button
        ) = scope.createRefs()

        Image(
            modifier = with(scope) { Modifier.constrainAs(close, VipErrorDialog1_1_1_1) }
                .clip(RoundedCornerShape(size = 8.dp))
                .clickable(onClick = onDismissClick),
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "image_close",
            contentScale = ContentScale.Fit
        )
        Image(
            modifier = with(scope) { Modifier.constrainAs(stop, VipErrorDialog1_1_2_1) },
            painter = painterResource(id = R.drawable.ic_stop),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Text(
            modifier = with(scope) { Modifier.constrainAs(title, VipErrorDialog1_1_3_1(stop)) },
            text = state.title.orEmpty(),
            style = TextStyle(
                color = colorResource(id = R.color.vip_text_color),
                fontSize = 16.sp,
                fontWeight = FontWeight(380),
                fontFamily = FontFamily.Default,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            ),
        )
        Button(
            modifier = with(scope) {
                Modifier.constrainAs(
                    button,
                    VipErrorDialog1_1_4_1(title)
                )
            },
            shape = RoundedCornerShape(size = 44.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.vip_coral_primary),
                contentColor = colorResource(id = R.color.vip_coral_primary),
            ),
            content = { VipErrorDialog1_1_5(state = state) },
            onClick = onClick,
        )

        SideEffect(
            remember(scope, channel) {
                VipErrorDialogInlinedConstraintLayout1_1(scope, start, end, channel)
            }
        )
    }
}
