/*
 * Shows a dialog with a title, a close button, a list of items and a confirm button, all placed by
 * one ConstraintLayout. show wraps the content in a Dialog, so both the close icon and a dismiss
 * request from the Dialog (such as a back press) call onDismissClick, while only the bottom button
 * calls onClick. The title, the list and the button form one vertical chain: the title hangs from
 * the top, the list sits below the title, and the button sits below the list and above the bottom
 * edge.
 */
package app.vip2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.compose2.WordIconButton
import mint.dating.R

@Composable
fun show(
    state: DialogScreenState,
    onClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    Dialog(onDismissRequest = onDismissClick) {
        VipDialogContent(state, onClick, onDismissClick)
    }
}

@Composable
private fun VipDialogContent(
    state: DialogScreenState,
    onClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    ConstraintLayout {
        val (title, closeIc, items, button) = createRefs()

        // A null title shows as empty text. Its size and line height are given in dp and converted
        // with the current density, which divides by the font scale, so the text keeps the same
        // on-screen size whatever the system font setting.
        Text(
            text = state.title.orEmpty(),
            modifier = Modifier.constrainAs(title) {
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
                top.linkTo(parent.top, margin = 39.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = TextStyle(
                color = colorResource(R.color.vip_text_color),
                fontSize = with(LocalDensity.current) { 22.dp.toSp() },
                fontWeight = FontWeight(500),
                fontFamily = FontFamily.SansSerif,
                letterSpacing = 0.sp,
                lineHeight = with(LocalDensity.current) { 26.dp.toSp() },
            )
        )

        WordIconButton(
            painterResource(R.drawable.ic_close),
            stringResource(R.string.base_close),
            Color.Unspecified,
            onDismissClick,
            Modifier.constrainAs(closeIc) {
                // The close icon sits 16dp in from the top-right corner; the title is not linked
                // to it and spans the full width, so the two share the top area.
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(parent.top, margin = 16.dp)
            },
        )

        LazyColumn(modifier = Modifier.constrainAs(items) {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 5.dp)
            top.linkTo(title.bottom, margin = 25.dp)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }) {
            // Each entry becomes its own lazy item, built from its position and text; the value
            // returned by VipItemComposable is invoked to emit the row.
            state.items.forEachIndexed { index, model ->
                item {
                    VipItemComposable(index, model.itemText)()
                }
            }
        }

        StyledButton(
            text = state.btnOk.orEmpty(),
            modifier = Modifier.constrainAs(button) {
                // The button's top follows the list's bottom and its bottom stays 40dp above the
                // parent's, which closes the vertical chain; it is a fixed 48dp tall with 30dp on
                // each side.
                top.linkTo(items.bottom, margin = 24.dp)
                start.linkTo(parent.start, margin = 30.dp)
                end.linkTo(parent.end, margin = 30.dp)
                bottom.linkTo(parent.bottom, 40.dp)
                width = Dimension.fillToConstraints
                height = Dimension.value(48.dp)
            },
            variant = ButtonVariant.BRAND,
            onClick = onClick,
        )
    }
}
