/*
 * Shows an error message as full-width 12sp text in the theme's error colour, indented 12dp at the
 * start and 6dp at the top. A null message shows as empty text instead of removing the composable.
 */
package app.restorepassword2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.theme.LocalAppColors
@Composable
private fun ErrorTextComposable(text: String?) {
    Text(
        text = text.orEmpty(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 6.dp),
        color = LocalAppColors.current.errorText,
        fontSize = 12.sp,
        lineHeight = 16.sp,
    )
}
