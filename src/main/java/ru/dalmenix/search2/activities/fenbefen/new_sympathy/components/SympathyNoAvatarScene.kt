/*
 * Draws a full-screen, themed prompt for a user without a photo: a centred title, an explanatory
 * subtitle and one primary button, with all text taken from string resources. The scene holds no
 * state, and its only behaviour is the caller's onClick. A preview renders it with a handler that
 * does nothing.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

@Composable
fun SympathyNoAvatarScene(onClick: () -> Unit) {
    // Arrangement.Center with fillMaxSize puts the three-item stack in the middle of the screen
    // vertically, and CenterHorizontally centres each child across the width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MainTheme.colors.backgroundMain),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.fenbefen_search_error_no_photo_title),
            color = MainTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = MainTheme.typography.text18M,
        )
        // The same 16dp gap separates the title from the subtitle and the subtitle from the
        // button.
        Spacer(Modifier.height(16.dp))
        // The subtitle uses an inline TextStyle rather than a theme style. FontWeight(380) sits
        // just under Normal (400), and the wider 24dp side padding keeps its lines narrower than
        // the title's 16dp.
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(R.string.fenbefen_search_error_no_photo_subtitle),
            textAlign = TextAlign.Center,
            color = MainTheme.colors.textSecondary,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(380),
                fontStyle = FontStyle.Normal,
                lineHeight = 22.sp,
            ),
        )
        Spacer(Modifier.height(16.dp))
        // The caller's onClick is passed through unchanged.
        PrimaryButton(
            text = stringResource(R.string.fenbefen_search_error_no_photo_action),
            size = ButtonSize.L,
            style = ButtonStyle.PRIMARY,
            onClick = onClick,
        )
    }
}

@Preview
@Composable
private fun SympathyNoAvatarScenePreview() {
    MainTheme {
        // The empty trailing lambda is the onClick, so tapping the button in the preview does
        // nothing.
        SympathyNoAvatarScene {}
    }
}
