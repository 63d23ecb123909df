/*
 * Draws a round 85 dp like badge: a shadowed brand-coloured circle with a white like icon centred
 * in it. It holds no state and takes no click handler, so callers attach any behaviour through the
 * modifier.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun LikeView(modifier: Modifier) {
    // The shadow comes before the clip, with clip off, so it spreads outside the circle; clipping
    // before the background keeps the colour round.
    Box(
        modifier = modifier
            .size(85.dp)
            .shadow(4.dp, CircleShape, clip = false, ambientColor = Color(0x99000000), spotColor = Color(0x99000000))
            .clip(CircleShape)
            .background(color = MainTheme.colors.backgroundButtonsBrand1),
        contentAlignment = Alignment.Center
    ) {
        // The string resource gives screen readers a label.
        Icon(
            painter = painterResource(id = R.drawable.icn_like),
            contentDescription = stringResource(id = R.string.fenbefen_search_like),
            tint = Color.White
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LikeViewPreview() {
    // MainTheme is needed because the background colour comes from MainTheme.colors.
    MainTheme {
        LikeView(Modifier)
    }
}
