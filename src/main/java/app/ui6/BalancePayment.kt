/*
 * Draws a full-width balance bar with a caption, the available count in brand color, and a small
 * button that runs onClick. The count text takes all the width left over, which keeps the button
 * at the right end. isLoading is only forwarded to the button.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.location.ui.StyledButton
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import mint.dating.R

@Composable
internal fun BalancePayment(
    checksAvailable: Int?,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    // Background comes before padding, so the color fills the padded area as well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.tabor_balance_background))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.fragment_balance_payment_text),
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.15.sp,
                lineHeight = 24.sp,
            ),
        )
        Spacer(modifier = Modifier.size(6.dp))
        // A null checksAvailable shows as an empty string, but the weighted text still takes the
        // leftover width, so the button does not move.
        Text(
            text = checksAvailable?.toString() ?: "",
            modifier = Modifier.weight(1f, true),
            color = colorResource(id = R.color.text_brand_2),
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.15.sp,
                lineHeight = 24.sp,
            ),
        )
        // The loading flag is passed straight to StyledButton, and onClick is handed over
        // unchanged.
        StyledButton(
            text = stringResource(id = R.string.fragment_balance_payment_button),
            size = ButtonSize.XS,
            loading = isLoading,
            onClick = onClick,
        )
    }
}
