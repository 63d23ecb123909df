/*
 * Draws a hotline call dialog from plain parameters and hands every user action back to the caller
 * through callbacks, keeping no state of its own. The inactive flag picks both the call button's
 * label and which of the two call callbacks it fires, so the caller switches the button by
 * recomposing with a new value. Text colours come from app colour resources, and all text uses
 * SansSerif.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose2.WordIconButton
import mint.dating.R

/**
 * Layout from top to bottom: a title row with a close icon, the content slot beside the
 * description, the call button, and the change-code row. The content slot draws nothing unless the
 * caller gives it something.
 */
@Composable
fun showHotlineDialog(
    text: String,
    description: String = "8 800 000 00 00",
    phoneNumber: String = "+70000000000",
    inactive: Boolean = false,
    content: @Composable () -> Unit = {},
    onCallClick: () -> Unit = {},
    onCallAgainClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onChangeCodeClick: () -> Unit = {}
) {
    // The surface paints the window background colour behind the whole dialog, and the column's 24
    // dp padding insets everything inside it.
    Surface(color = colorResource(R.color.tabor_base_window_background)) {
        Column(modifier = Modifier.padding(24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the width left after the close button, so a long
                // title wraps instead of pushing the button out of the row.
                Text(
                    text,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(R.color.tabor_black_text),
                    fontFamily = FontFamily.SansSerif,
                    modifier = Modifier.weight(1f)
                )
                // The close button only passes onDismiss on, and nothing in this function removes
                // the dialog, so the caller must stop composing it.
                WordIconButton(painterResource(R.drawable.vd_close), "Закрыть", colorResource(R.color.tabor_gray_hints), onDismiss)
            }
            Row(modifier = Modifier.padding(top = 28.dp), verticalAlignment = Alignment.CenterVertically) {
                // content() runs inside this Row, so whatever it emits sits to the left of the
                // spacer; with the default empty lambda, only the 16 dp gap comes before the
                // description.
                content()
                Spacer(modifier = Modifier.width(16.dp))
                // Like the title, the description takes the remaining width, so long text wraps
                // next to the content slot.
                Text(description, fontSize = 18.sp, fontFamily = FontFamily.SansSerif, color = colorResource(R.color.tabor_black_text), modifier = Modifier.weight(1f))
            }
            // The RowScope receiver lets this lambda run inside Button's RowScope content. For
            // example, inactive = true shows only the call-again label, while false shows the
            // phone icon, an 8 dp gap and the call label.
            val buttonContent: @Composable RowScope.() -> Unit =
                if (inactive) {{
                    Text("ВЫЗВАТЬ СНОВА", fontSize = 14.sp, fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Medium, letterSpacing = 1.6.sp)
                }} else {{
                    Icon(painterResource(R.drawable.ic_phone), "", modifier = Modifier.size(24.dp))
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("ПОЗВОНИТЬ", fontSize = 14.sp, fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Medium, letterSpacing = 1.6.sp)
                }}
            // The same flag picks the click handler, so label and action stay in step: true sends
            // taps to onCallAgainClick, and false sends them to onCallClick.
            Button(onClick = if (inactive) onCallAgainClick else onCallClick, modifier = Modifier
                .padding(top = 32.dp)
                .height(48.dp)
            ) {
                buttonContent()
            }
            // Padding comes before clickable, so the 8 dp top and 24 dp bottom margins lie outside
            // the touch area; Role.Button tells accessibility services that this row acts as a
            // button.
            Row(
                modifier = Modifier
                    .padding(bottom = 24.dp, top = 8.dp)
                    .clickable(onClick = onChangeCodeClick, role = Role.Button),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and the label share the tabor_button colour, so the row reads as a
                // single action.
                Icon(painterResource(R.drawable.vd_chat_change_code_token), "", modifier = Modifier.size(24.dp), tint = colorResource(R.color.tabor_button))
                Spacer(modifier = Modifier.width(8.dp))
                Text("ИЗМЕНИТЬ КОД ДОСТУПА", fontSize = 14.sp, fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Medium, letterSpacing = 1.6.sp, color = colorResource(R.color.tabor_button))
            }
        }
    }
}
