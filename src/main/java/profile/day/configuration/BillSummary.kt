/*
 * Draws a card-shaped bill of coin amounts: a balance row, a price row and, only when lack is
 * below zero, a highlighted row showing the size of the shortfall. BillSummary stacks the rows in
 * a Column. BillRow lays out one label, one amount and a coin icon. BillDivider is added only
 * right before each row after the first, so dividers always sit between rows.
 */
package profile.day.configuration

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.ui.html.thenIf
import mint.dating.R
import kotlin.math.abs

@Composable
internal fun BillSummary(balance: Int, price: Int, lack: Int) {
    // The background is painted in the card shape first and the clip comes after it. Children
    // drawn inside, such as the rectangular tint of the highlighted last row, are therefore also
    // cut to the card's rounded corners.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(AppThemes.shapeSmall.current.surface, AppThemes.shapes.current.card)
            .clip(AppThemes.shapes.current.card)
    ) {
        BillRow(
            text = stringResource(R.string.profile_day_bill_balance),
            amount = balance
        )

        BillDivider()
        BillRow(
            text = stringResource(R.string.profile_day_bill_price), amount = price
        )
        // A lack of zero or more shows no third row. A negative value is shown unsigned, so lack =
        // -30 shows 30 in the accent color.
        if(lack < 0) {
            BillDivider()
            BillRow(
                text = stringResource(R.string.profile_day_bill_lack),
                amount = abs(lack),
                highlight = true,
            )
        }
    }
}

@Composable
private fun BillRow(
    text: String,
    amount: Int,
    highlight: Boolean = false,
) {
    val colors = AppThemes.shapeSmall.current
    // The tint comes before the padding in the chain, so it fills the whole row including its
    // 16dp/8dp inset. The weighted label takes all spare width and pushes the amount and coin to
    // the end.
    Row(
        modifier = Modifier.fillMaxWidth()
            .thenIf(highlight, Modifier.background(colors.accent.copy(alpha = .15f), RectangleShape))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = AppThemes.shapeMedium.current.label,
            color = if(highlight) colors.accent else colors.textPrimary,
        )

        Text(
            text = amount.toString(),
            modifier = Modifier.padding(horizontal = 4.dp),
            style = AppThemes.shapeMedium.current.label,
            color = if(highlight) colors.accent else colors.textSecondary,
        )
        Image(
            painter = painterResource(R.drawable.pic_coin),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

// Thin line between the bill rows
@Composable
private fun BillDivider() {
    Box(
        modifier = Modifier.fillMaxWidth().height(.5.dp)
            .background(AppThemes.shapeSmall.current.divider, RectangleShape)
    )
}
