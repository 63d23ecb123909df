/*
 * Lays out an error dialog inside a ConstraintLayout scope as a composable function object. It
 * shows a close image that calls onDismissClick, a stop image, the state's title text and an
 * action button that calls onClick. Each run first marks contentTracker, saves the scope's helpers
 * hash and resets the scope. It then creates four references and constrains each element, chaining
 * the title to the stop icon and the button to the title. If the helpers hash differs after the
 * elements are placed, onHelpersChanged is scheduled to run once the composition is applied.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ru.dalmenix.search.R

/**
 * Implements Function2 over Composer and Int, so an instance can be passed where a lambda with
 * those parameters is expected; all behaviour comes from the constructor values.
 */
internal class ConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val onDismissClick: () -> Unit,
    val state: DialogErrorScreenState,
    val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(content: Composer, init: Int) {
        // Assigns the tracker state on every run, before any layout work starts.
        contentTracker.value = Unit
        // The hash is read before reset so the comparison after the elements are built catches
        // helpers added or removed in this pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // All four refs are created before use, because the title constraint takes stopIcon
            // and the button constraint takes title.
            val (closeIcon, stopIcon, title, actionButton) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "image_close",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .constrainAs(closeIcon, CloseIconConstraint)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onDismissClick() }
            )
            Image(
                painter = painterResource(id = R.drawable.ic_stop),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .constrainAs(stopIcon, StopIconConstraint)
            )
            // A null title renders as an empty Text rather than being skipped, so the button
            // constrained against title still has it to attach to.
            Text(
                text = state.title ?: "",
                modifier = Modifier
                    .constrainAs(
                        title,
                        TitleConstraint(stopIcon)
                    ),
                style = TextStyle(
                    color = colorResource(id = R.color.vip_text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(380),
                    fontFamily = FontFamily.Default,
                    letterSpacing = 0.sp,
                    lineHeight = 22.sp
                )
            )
            Button(
                shape = RoundedCornerShape(44.dp),
                onClick = { onClick() },
                modifier = Modifier.constrainAs(
                    actionButton,
                    ButtonConstraint(title)
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.vip_coral_primary),
                    contentColor = colorResource(id = R.color.vip_coral_primary)
                ),
                content = ButtonContent(state)
            )
        }
        // Helpers changed during this pass, so the constraints have to be rebuilt.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs onHelpersChanged only after this composition is successfully
            // applied, and is only registered on passes where the hash changed.
            SideEffect(
                effect = onHelpersChanged
            )
        }
    }
}
