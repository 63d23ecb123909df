/*
 * Draws the profile card's text and its expand toggle inside a constraints box. It reads the box's
 * maximum width and asks ProfileCardLayout.isSingleLine whether the title and subtitle fit side by
 * side. It then lays them out as one Row or as a stacked Column. A circular, avatar-sized button
 * sits at the centre-start of the same box: tapping it calls onClick, and its arrow turns with the
 * expanded flag. Fading comes from the two animated State values passed in, which are read during
 * composition, so each change redraws this content.
 */
package app.photos2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import androidx.compose.foundation.layout.Spacer as Divider
import app.vo.ProfileVO
import mint.dating.R

/**
 * Must be called inside a BoxWithConstraints, since it uses that scope's maxWidth and align.
 * progress fades the single-line row and offset fades the button.
 */
@Composable
internal fun BoxWithConstraintsScope.ProfileCardContent(
    profile: ProfileVO?,
    onClick: () -> Unit,
    progress: State<Float>,
    title: String,
    titleStyle: TextStyle,
    subtitle: String,
    subtitleStyle: TextStyle,
    offset: State<Float>,
    expanded: Boolean,
) {
    // maxWidth is taken as a plain dp number so it can be mixed with the Float constants of
    // ProfileCardLayout.
    val maxWidth = this.maxWidth.value
    // Room left for each stacked line after reserving padding plus avatar on both sides: with a
    // 360 dp box, 360 - (8 + 36) * 2 = 272 dp.
    val itemWidth = maxWidth - (ProfileCardLayout.padding + ProfileCardLayout.avatarSize) * 2
    if (ProfileCardLayout.isSingleLine(profile, maxWidth)) {
        // Title and subtitle share one line here and are faded together by progress.
        Row(
            modifier = Modifier.alpha(progress.value),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                title, color = colorResource(
                    R.color.tabor_fenbefen_search_label_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle
            )
            // A 16 dp spacer, matching the gap that isSingleLine adds when it sums the two widths,
            // so the fit test and the drawn row agree.
            Divider(modifier = Modifier.width(ProfileCardLayout.gap.dp))
            Text(
                subtitle, color = colorResource(
                    R.color.tabor_fenbefen_search_label_secondary
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = subtitleStyle,
            )
        }
    } else {
        // Two-line fallback: each text is ellipsized at itemWidth, so neither line grows past the
        // width left after avatar and padding are reserved.
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                title,
                color = colorResource(
                    R.color.tabor_fenbefen_search_label_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle,
                modifier = Modifier.widthIn(max = itemWidth.dp)
            )
            Text(
                subtitle,
                color = colorResource(
                    R.color.tabor_fenbefen_search_label_secondary
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,

                style = subtitleStyle,
                modifier = Modifier.widthIn(max = itemWidth.dp),

                )
        }
    }

    // The button is aligned to the vertical centre of the box's start edge and faded by offset. It
    // is declared after the text, so it is drawn above it where they overlap.
    val modifier = Modifier
        .align(Alignment.CenterStart)
        .size(ProfileCardLayout.avatarSize.dp)
        .background(
            color = AppThemes.shapeSmall.current.iconButtonBackground,
            shape = CircleShape,
        )
        .alpha(offset.value)
    // Remembered so the same interaction source survives recomposition. With indication null
    // below, a tap shows no ripple, while Role.Button still exposes the box to accessibility as a
    // button.
    val source = remember {
        MutableInteractionSource()
    }
    Box(
        modifier = modifier.clickable(
            interactionSource = source,
            indication = null,
            role = Role.Button,
            onClick = onClick,
        ),
        contentAlignment = Alignment.Center
    ) {
        // One down-arrow drawable serves both states: it is turned 180 degrees when expanded and
        // left unrotated otherwise. contentDescription is null, so the clickable box carries the
        // semantics.
        Icon(
            painterResource(id = R.drawable.ic_new_arrow_down_24dp),
            contentDescription = null,
            modifier = Modifier.rotate(
                if (expanded) {
                    180f
                } else {
                    0f
                }
            ),
            tint = colorResource(
                R.color.base_color_primary
            ),
        )
    }
}
