/*
 * Draws a 40dp circular button with a soft shadow, filled with the chat style's incoming-message
 * background and showing a centred drop-down arrow; a tap calls onClick. Both colours come from
 * LocalChatStyles, so the button follows whatever chat styles are in effect where it is composed.
 */
package ru.dalmenix.search2.activities.chat.ui.mols

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.ui.LocalChatStyles

@Composable
fun ScrollToBottomButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val styles = LocalChatStyles.current
    val circleShape = CircleShape

    // Order matters: the shadow comes first with clip = false so it is drawn outside the circle;
    // background and clip follow so the fill is round; clickable comes last so its ripple stays
    // inside the clipped circle.
    Box(
        modifier = modifier
            .size(40.dp)
            .shadow(
                elevation = 1.dp,
                shape = circleShape,
                clip = false,
                spotColor = Color(0x66000000),
                ambientColor = Color(0x66000000),
            )
            .background(
                color = styles.messageIncomingBackgroundColor,
                shape = circleShape,
            )
            .clip(circleShape)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // With a null contentDescription the icon gets no spoken label of its own; the 1dp
        // downward offset only shifts the arrow visually inside the circle.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_drop_down_20dp),
            contentDescription = null,
            modifier = Modifier.offset(
                y = 1.dp,
            ),
            tint = styles.interactiveIconsColor,
        )
    }
}
