/*
 * Shows a fixed full-screen, centred message for a reached limit: an image, a title, a subtitle
 * and a brand-styled button, with every text taken from string resources. Unlike SympathyError, it
 * has no text or colour parameters. Its only input is the click handler, which goes straight to
 * the button.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Background, text colours and the title typography are read from MainTheme, so the look follows
 * whichever theme is in scope.
 */
@Composable
fun SympathyErrorLimitScene(
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MainTheme.colors.backgroundMain),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.pic_dialog_queen),
            contentDescription = null
        )
        Spacer(Modifier.height(16.dp))
        // The title has 16 dp side padding while the subtitle has 24 dp, so the subtitle wraps in
        // a narrower column.
        Text(
            text = stringResource(R.string.fenbefen_search_error_limit_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MainTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = MainTheme.typography.text18M
        )
        // Only 4 dp separate the title and subtitle, against 16 dp above the title and below the
        // subtitle.
        Spacer(Modifier.height(4.dp))
        // The subtitle builds its own TextStyle instead of using a MainTheme typography entry: 16
        // sp text on 22 sp lines, with weight 380, which lies between the standard light (300) and
        // normal (400) weights.
        Text(
            text = stringResource(R.string.fenbefen_search_error_limit_subtitle),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = MainTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(380),
                fontStyle = FontStyle.Normal,
                lineHeight = 22.sp
            )
        )
        Spacer(Modifier.height(16.dp))
        // No modifier or fixedWidth is passed, so the button's width is left to PrimaryButton's
        // defaults for size L rather than stretched as in SympathyError.
        PrimaryButton(
            text = stringResource(R.string.fenbefen_search_error_limit_action),
            size = ButtonSize.L,
            style = ButtonStyle.BRAND,
            onClick = onClick
        )
    }
}

@Preview
@Composable
private fun SympathyErrorLimitScenePreview() {
    MainTheme {
        // The preview needs only an empty click handler, since every text comes from resources.
        SympathyErrorLimitScene(
            onClick = {},
        )
    }
}
