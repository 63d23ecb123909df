/*
 * Lays out a one-line notice in the theme's error text color. It has a small icon, a message that
 * takes the remaining width and a logo image at the end.
 */
package payment.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppThemes
import app.ui.compose.HorizontalSpacer
import mint.dating.R

/** Строка: иконка предупреждения, подпись и логотип МИР. */
@Composable
fun mirLogoFooter(modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        val textError = AppThemes.colors.current.errorText
        // The icon and the text share the error color, which is read from the theme once for both.
        Icon(painterResource(R.drawable.icn_sysalert), null, Modifier.size(16.dp), tint = textError)
        HorizontalSpacer(4)
        // weight(1f) lets the message wrap within the space left after the fixed-size icon and
        // logo.
        Text(
            stringResource(R.string.billing_refill_card_form_number_mir),
            Modifier.weight(1.0f),
            color = textError,
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.15.sp, lineHeight = 18.sp),
        )
        HorizontalSpacer(5)
        // The logo is 16 dp tall at a 3.375 aspect ratio, so it is 54 dp wide.
        Image(painterResource(R.drawable.pic_mir_logo), null, Modifier.height(16.dp).aspectRatio(3.375f))
    }
}
