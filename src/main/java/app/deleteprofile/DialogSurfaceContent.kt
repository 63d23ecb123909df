/*
 * Draws the dialog body as a centred column. While the host's view model reports submitting, it
 * shows a spinner. Otherwise it shows a disabled rating bar set to loadingCounter. A fixed
 * description follows in both cases.
 */
package app.deleteprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.ui.actions.CenterAlignment
import app.ui.controls.RatingBar
import mint.dating.R

@Composable
internal fun ColumnScope.DialogSurfaceContent(host: DeleteProfileDialog2) {
    val viewModel = host.viewModel
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        // The spinner replaces the rating bar entirely, so the two are never shown together.
        if (viewModel.isSubmitting.value) {
            CircularProgressIndicator(modifier = Modifier.size(48.dp))
        } else {
            RatingBar(
                rating = viewModel.loadingCounter.intValue,
                size = null,
                enabled = false,
                onRatingChange = remember(host) { CenterAlignment(1, host) }
            )
        }
        // The 28dp gap and the description appear in both branches, so the text stays in the same
        // place whichever branch is shown.
        Spacer(modifier = Modifier.height(28.dp))
        Text(
            text = stringResource(R.string.fragment_rate_app_stars_description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppThemes.shapeMedium.current.text14
        )
    }
}
