package app.feed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * One entry of the refill history: the day and the entry's text on the left, the signed change
 * (green for a refill, red for a spending) and the balance after it on the right. An entry that
 * names a shop item or a profile ends its text with the link (the item's title, the profile's id);
 * a tap on it goes to [onLinkClick].
 */
@Composable
internal fun refillHistoryItem(
    item: RefillHistoryItemUi,
    onLinkClick: (RefillHistoryItemUi.ItemLink) -> Unit,
    modifier: Modifier?,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    val link = item.link
    val text = if (link == null) {
        AnnotatedString(item.message)
    } else {
        val linkText = when (link) {
            is RefillHistoryItemUi.ItemLink.ShopLink -> link.title
            is RefillHistoryItemUi.ItemLink.ProfileLink -> link.id.toString()
        }
        buildAnnotatedString {
            append(item.message)
            append(' ')
            withLink(
                LinkAnnotation.Clickable(
                    tag = "refill-history-link",
                    styles = TextLinkStyles(SpanStyle(color = colors.link, fontWeight = FontWeight.Medium)),
                    linkInteractionListener = { onLinkClick(link) }
                )
            ) {
                append(linkText)
            }
        }
    }
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.date, color = colors.textSecondary, style = typography.text13)
            Text(
                text = text,
                modifier = Modifier.padding(top = 4.dp),
                color = colors.textPrimary,
                style = typography.text16
            )
        }
        Column(
            modifier = Modifier.padding(start = 12.dp),
            horizontalAlignment = Alignment.End
        ) {
            // A spending shows with its minus sign, a refill without a sign.
            Text(
                text = item.cash.toString(),
                color = if (item.cash > 0) colors.success else colors.error,
                textAlign = TextAlign.End,
                style = typography.text16M
            )
            Text(
                text = item.balance.toString(),
                modifier = Modifier.padding(top = 4.dp),
                color = colors.textSecondary,
                textAlign = TextAlign.End,
                style = typography.text13
            )
        }
    }
}

/**
 * Placeholder row shown while the first page loads: a round avatar-sized spot and two text bars.
 * [maxWidth] is the share of the row the longer bar takes, [avatarSize] the share of the spot's
 * full size (48dp).
 */
@Composable
internal fun ProfileInfoRow(
    maxWidth: Float,
    avatarSize: Float,
    modifier: Modifier?,
) {
    val skeleton = LocalAppColors.current.skeleton
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(
            modifier = Modifier
                .size(48.dp * avatarSize)
                .background(skeleton, CircleShape)
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(maxWidth)
                    .height(14.dp)
                    .background(skeleton, RoundedCornerShape(4.dp))
            )
            Box(
                modifier = Modifier
                    .width(64.dp)
                    .height(12.dp)
                    .background(skeleton, RoundedCornerShape(4.dp))
            )
        }
    }
}
