package app.ui.rating

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mint.dating.R

/**
 * A label with an amount of coins: "label amount" and the coin icon at [iconSize]. The icon keeps
 * its own colours; [contentDescription] names it for accessibility when given.
 */
@Composable
fun WowRatingAmountRow(
    label: String,
    amount: Int,
    style: TextStyle,
    iconSize: Dp,
    contentDescription: String?,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = "$label $amount", style = style)
        Spacer(Modifier.width(4.dp))
        Icon(
            painter = painterResource(R.drawable.icn_24_coin),
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = Color.Unspecified,
        )
    }
}

/**
 * A line of text followed by a badge (the VIP mark), for offers open to VIP members only.
 */
@Composable
fun WowRatingVipLabel(
    text: String,
    style: TextStyle,
    badge: @Composable () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, style = style)
        Spacer(Modifier.width(4.dp))
        badge()
    }
}
