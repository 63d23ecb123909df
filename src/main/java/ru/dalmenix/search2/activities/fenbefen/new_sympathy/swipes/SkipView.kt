/*
 * Draws a round 85 dp skip button, a shadowed circle filled with the theme's card background and
 * holding a red close icon at its center, plus a preview that renders it inside MainTheme.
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
fun SkipView(modifier: Modifier) {

    // The caller's modifier comes first, so its own size or padding is applied before the fixed 85
    // dp size. The shadow uses clip = false and comes before the clip, so it still draws outside
    // the circle while the background is cut to the circle.
    Box(
        modifier = modifier
            .size(85.dp)
            .shadow(
                elevation = 4.dp,
                shape = CircleShape,
                clip = false,
                ambientColor = Color(0x99000000),
                spotColor = Color(0x99000000)
            )
            .clip(CircleShape)
            .background(MainTheme.colors.backgroundCard),
        contentAlignment = Alignment.Center
    ) {
        // The button has no text, so the string resource gives screen readers a label for it.
        Icon(
            painter = painterResource(id = R.drawable.icn_close),
            contentDescription = stringResource(R.string.fenbefen_search_skip),
            tint = Color(0xfff32d2d)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SkipViewPreview() {
    // The wrapper is needed because SkipView reads MainTheme.colors.
    MainTheme {
        SkipView(Modifier)
    }
}
