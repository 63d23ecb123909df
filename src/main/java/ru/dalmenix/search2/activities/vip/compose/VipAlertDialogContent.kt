/*
 * Builds the constraint-layout content of the VIP alert: a title, a close icon, a lazy list and a
 * primary button, each placed by its own constraint object. Each composition writes the content
 * tracker that VipAlertDialogMeasurePolicy reads while measuring, then resets the scope and
 * recreates the references. Helper changes are found by comparing the scope's helpers hash from
 * before the reset with the hash after the content is built, and are reported through
 * onHelpersChanged.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton

class VipAlertDialogContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val state: DialogScreenState, private val onDismissClick: () -> Unit, private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit // Mark content as changed for the measure policy
        // Read before reset so the check at the end compares the previous composition's helpers
        // with the ones declared below.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (refTitle, refClose, refList, refButton) = createRefs()

            // A null title or btnOk shows as an empty string, not a hidden component; the title
            // wraps to at most three lines.
            Text(state.title ?: "",
                modifier = Modifier.constrainAs(
                    refTitle,
                    remember {
                        // Unkeyed remember keeps one TitleConstraint for this call site, and the
                        // close constraint below works the same way.
                        TitleConstraint()
                    }
                ),
                style = TextStyle(
                    color = colorResource(id = R.color.vip_text_color),
                    fontSize = 22.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily.Default,
                    letterSpacing = 0.sp,
                    lineHeight = 25.78.sp,
                ),
                textAlign = TextAlign.Center,
                maxLines = 3)

            Image(
                painter = painterResource(id = R.drawable.ic_close),
                modifier = Modifier
                    .constrainAs(refClose, remember { CloseConstraint() })
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onDismissClick),
                contentDescription = "image_close",
                contentScale = ContentScale.Fit
            )
            // The list constraint is rebuilt only when refTitle changes, and its content only when
            // a different state arrives.
            LazyColumn(
                modifier =
                Modifier.constrainAs(
                    refList,
                    remember(refTitle) { ListConstraint(refTitle) }),
                content = remember(state) { ListContent(state) }
            )

            // Anchored to the list; the click handler is rebuilt only when onClick changes.
            PrimaryButton(
                modifier = Modifier.constrainAs(
                    refButton,
                    remember(refList) { ButtonConstraint(refList) }),
                text = state.btnOk ?: "",
                style = ButtonStyle.BRAND,
                onClick = remember(onClick) { ButtonClickHandler(onClick) },
            )

            if (helpersHashCode != scope.helpersHashCode) {
                // SideEffect runs the callback only after this composition is applied, never
                // during it.
                SideEffect(onHelpersChanged)
            }
        }
    }
}
