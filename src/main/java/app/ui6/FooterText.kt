/*
 * Shows a centered footer line made of two string resources joined by " - ", with the current year
 * formatted into the first one.
 */
package app.ui6

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mint.dating.R
import java.util.Calendar

@Composable
internal fun FooterText(
    modifier: Modifier = Modifier,
) {
    // The year is read from Calendar in the default time zone each time this recomposes. The
    // caller's modifier is kept and the 16dp/8dp padding is added after it.
    Text(
        text = stringResource(R.string.widget_tabor_footer_text_1, Calendar.getInstance().get(Calendar.YEAR)) +
                " - " + stringResource(R.string.widget_tabor_footer_text_2),
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        color = colorResource(id = R.color.tabor_base_hint_text_color),
    )
}
