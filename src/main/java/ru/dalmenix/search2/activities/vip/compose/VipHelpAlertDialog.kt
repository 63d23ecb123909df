/*
 * Draws the VIP help dialog in Compose from a DialogScreenState and holds no state of its own. The
 * dialog stays shown while the caller keeps composing VipAlertDialog, and the two listeners only
 * report what the user chose. The header Box overlays the title and the close icon. The item list
 * comes from VipAlertDialogItemsContent and is built again only when helperState changes. The
 * button comes last.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import app.compose2.WordIconButton
import app.vip2.DialogScreenState
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton

/**
 * The VIP screen's help dialog: title with a close icon, the help items, then the OK button.
 * Back, an outside tap and the close icon call dismissListener; the button calls confirmListener.
 */
@Composable
fun VipAlertDialog(
    helperState: DialogScreenState,
    confirmListener: () -> Unit,
    dismissListener: () -> Unit
) {
    // Dialog puts the card in its own window above the screen; back and outside taps arrive as
    // onDismissRequest.
    Dialog(onDismissRequest = dismissListener) {
        // The card is a fixed 328dp wide, so after its 16dp padding the content is 296dp wide.
        // Clip comes before background so the color follows the 12dp corners.
        Column(
            modifier = Modifier
                .width(328.dp)
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                .background(color = colorResource(id = R.color.vip_helper_bg))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title's 56dp side padding leaves it 296 − 112 = 184dp, clear of the corner icon
            // and still centered. Longer titles wrap to at most three lines.
            Box(modifier = Modifier.fillMaxWidth()) {
                // A null title shows as empty text.
                Text(
                    helperState.title ?: "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 56.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.vip_text_color),
                        fontSize = 22.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily.Default,
                        letterSpacing = 0.sp,
                        lineHeight = 25.78.sp,
                    ),
                    textAlign = TextAlign.Center,
                    maxLines = 3
                )
                // Drawn after the title, so it lies above the title in the Box.
                WordIconButton(
                    painterResource(id = R.drawable.ic_close),
                    stringResource(R.string.base_close),
                    Color.Unspecified,
                    dismissListener,
                    Modifier.align(Alignment.TopEnd),
                )
            }
            // Takes the room left over, so a long list scrolls and the button stays visible.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .weight(1f, fill = false),
                content = remember(helperState) { VipAlertDialogItemsContent(helperState) }
            )
            // Its top padding keeps it 16dp below the list. A null btnOk shows an empty label.
            PrimaryButton(
                modifier = Modifier.padding(top = 16.dp),
                text = helperState.btnOk ?: "",
                style = ButtonStyle.BRAND,
                onClick = confirmListener,
            )
        }
    }
}
