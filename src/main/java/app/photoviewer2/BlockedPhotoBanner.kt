/*
 * Draws a full-width strip on the theme background. It shows a notice in secondary text, then an
 * action in link colour that calls onCancelBlockClick when tapped, then a thin divider along its
 * bottom edge.
 */
package app.photoviewer2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.modifier.clickableModifier
import mint.dating.R

/** Banner telling the user they blocked this person, with an action to cancel the block. */
@Composable
fun BlockedPhotoBanner(
    onCancelBlockClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before fillMaxWidth and the background, so any size or padding
    // it carries also wraps the background and the divider.
    Column(modifier = modifier.fillMaxWidth().background(LocalAppColors.current.background), verticalArrangement = Arrangement.Top) {
        // Padding sits only on this inner column, so the divider below still spans the whole width
        // with no side inset.
        Column(modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp)) {
            Text(text = stringResource(R.string.photo_viewer_gallery_you_blocked),
                color = LocalAppColors.current.secondaryText,
                style = LocalAppTypography.current.text14)
            Spacer(Modifier.height(12.dp))
            // Only this text gets onCancelBlockClick, so taps elsewhere on the banner call
            // nothing.
            Text(
                text = stringResource(R.string.photo_viewer_gallery_cancel_block),
                modifier = Modifier.clickableModifier(onCancelBlockClick),
                color = LocalAppColors.current.link,
                style = LocalAppTypography.current.text14
            )
            // This trailing 12 dp gap matches the one between the two texts, so the action sits
            // evenly between the notice and the divider.
            Spacer(Modifier.height(12.dp))
        }
        // Bottom divider line
        Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(LocalAppColors.current.divider))
    }
}
