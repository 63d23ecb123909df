/*
 * Draws a full-width card that sums up a payment. One row, aligned on the bottom, holds a fixed
 * cost caption, the amount in headline type and an optional label. An optional line of supporting
 * text can sit beneath that row. All colors, type styles and the card shape come from the current
 * app theme.
 */
package payment.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.ui.compose.VerticalSpacer
import mint.dating.R

@Composable
fun amountRow(
    amount: String,
    label: String?,
    modifier: Modifier = Modifier,
    supportingText: String?,
) {
    val colors = AppThemes.colors.current
    val typography = AppThemes.typography.current
    // Padding comes after the background, so the card fill covers the padded area and the text
    // sits 16 dp in from each side.
    Column(
        modifier
            .fillMaxWidth()
            .background(colors.surfaceSecondary, AppThemes.shapes.current.card)
            .padding(start = 16.dp, end = 16.dp, top = 7.dp, bottom = 8.dp),
    ) {
        // Строка: подпись стоимости, сумма и пояснение
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom) {
            Text(stringResource(R.string.billing_refill_card_form_cost_1), color = colors.textSecondary, style = typography.subtitle)
            Text(amount, color = colors.textPrimary, style = typography.headline)
            // A null label still gives an empty Text, so the row keeps the same children and the 4
            // dp gap after the amount.
            Text(label.orEmpty(), color = colors.textSecondary, style = typography.body)
        }
        if (supportingText != null) {
            VerticalSpacer(2)
            Text(supportingText, color = colors.textSecondary, style = typography.subtitle)
        }
    }
}
