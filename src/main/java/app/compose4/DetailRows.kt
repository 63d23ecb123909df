/*
 * Renders service statistics. DetailRow stacks an item's value in large, medium-weight text above
 * its centred label. DetailList puts one such row per item, in list order, into a single column
 * inside a CardSection.
 */
package app.compose4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors

@Composable
fun DetailRow(item: ServiceStatItem, modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The value is shown through toString, so any value type renders. Its colour comes from
        // the item rather than the theme.
        Text(text = item.value.toString(), color = item.valueColor, fontSize = 36.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(8.dp))
        Text(
            text = item.label,
            modifier = Modifier.padding(horizontal = 6.dp),
            color = LocalThemeColors.current.textPrimary,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            style = LocalCustomTypography.current.text14,
        )
    }
}

@Composable
fun DetailList(list: List<ServiceStatItem>, modifier: Modifier) {
    CardSection(modifier) {
        Column {
            // Each row gets a bare Modifier, so the list's modifier reaches only the card and not
            // the rows. An empty list gives an empty card.
            for (item in list) DetailRow(item, Modifier)
        }
    }
}
