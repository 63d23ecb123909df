package app.friends2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import features.friends.FriendsContract.RequestTab
import mint.dating.R

/**
 * Bottom bar of two equal-width tabs. Selecting a tab only reports it through onSelect; the
 * caller's state decides which tab is highlighted.
 */
@Composable
fun renderTabs(
    selected: RequestTab,
    onSelect: (RequestTab) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.background)
            .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
            .bottomBarPadding()
    ) {
        // Both tabs use the same up-arrow drawable. Incoming turns it 180 degrees to point down,
        // and Outgoing keeps the default 0.
        renderTab(
            text = stringResource(R.string.friends_requests_incoming),
            selected = selected == RequestTab.Incoming,
            modifier = Modifier.weight(1f),
            angle = 180f,
            onClick = { onSelect(RequestTab.Incoming) }
        )
        renderTab(
            text = stringResource(R.string.friends_requests_outgoing),
            selected = selected == RequestTab.Outgoing,
            modifier = Modifier.weight(1f),
            onClick = { onSelect(RequestTab.Outgoing) }
        )
    }
}

@Composable
private fun renderTab(
    text: String,
    selected: Boolean,
    modifier: Modifier,
    angle: Float = 0f,
    onClick: () -> Unit
) {
    // Clip comes before background and selectable so the fill and the ripple follow the circle.
    // Padding comes last, so the 4dp sits inside the clickable area.
    Column(
        modifier = modifier
            .clip(CircleShape)
            .background(
                color = if (selected) {
                    ThemeColors.selectedBackground
                } else {
                    Color.Transparent
                },
                shape = CircleShape
            )
            .selectable(
                selected = selected,
                role = Role.Tab,
                // Re-selecting the current tab does nothing
                onClick = { if (!selected) onClick() }
            )
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(24.dp)) {
            // The rotation is applied in the graphics layer at draw time, so the layout stays 24dp
            // at any angle. The icon has no content description because the text label names the
            // tab.
            Icon(
                painter = painterResource(R.drawable.icn_24_arrow_up),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .graphicsLayer(rotationZ = angle),
                tint = if (selected) {
                    ThemeColors.accent
                } else {
                    ThemeColors.iconSecondary
                }
            )
        }
        // One line with an ellipsis keeps long labels from making the bar taller or pushing the
        // tabs to unequal widths.
        Text(
            text = text,
            color = if (selected) {
                ThemeColors.textPrimary
            } else {
                ThemeColors.textSecondary
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CustomTypography.buttonLabel
        )
    }
}
