/*
 * Renders a tappable lamp icon on a translucent circle in the theme's primary color and forwards
 * each tap to onIdeaClick.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R

@Composable
fun LampButton(
    modifier: Modifier = Modifier,
    onIdeaClick: () -> Unit,
) {
    // Modifier order matters here: padding comes first, so the 8dp margin lies outside both the
    // circle and the tap area, and clip precedes clickable, so the press ripple stays round.
    Icon(
        painter = painterResource(id = R.drawable.ic_lamp_34),
        contentDescription = null,
        modifier = modifier
        .padding(8.dp)
        .background(color = MaterialTheme.colors.primary.copy(alpha = 0.3f), shape = CircleShape)
        .clip(shape = CircleShape)
        .clickable(onClick = { onIdeaClick() }),
        tint = MaterialTheme.colors.primary
    )
}
