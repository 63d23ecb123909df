/*
 * Shows a star-rating dialog whose rating bar passes the picked value to the view model. The view
 * model's ratingSaved event decides what happens next. On that event the fragment posts an empty
 * result under REQUEST_KEY to the parent fragment manager and closes itself. It then opens a
 * follow-up dialog on the same manager: a thanks dialog for exactly 5 stars, otherwise the comment
 * dialog seeded with the star count. While the view model reports that it is submitting, a
 * progress spinner takes the rating bar's place.
 */
package app.dialog2

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.theme.ApplyAppTheme
import app.theme.LocalAppTypography
import app.ui.controls.ModernDialogSurface
import app.ui.controls.RatingBar
import app.dialog.BaseTransparentDialogFragment
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import app.links.ServiceDelegate
import mint.dating.R
import account.TransitionManager

class RateAppStarsFragment: BaseTransparentDialogFragment() {

    private val transition by ServiceDelegate(TransitionManager::class.java)
    private val viewModel by viewModels<RateAppStarsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.ratingSaved.observe(this) { stars ->
            if (!isAdded) {
                return@observe
            }
            // The result is set before dismissing, and the bundle is empty, so a listener learns
            // only that a rating was saved, not its value.
            parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
            dismiss()
            // For example, 3 stars opens RateAppCommentFragment.newInstance(3), which later sends
            // 3 together with the typed comment. Only 5 leads to the thanks dialog.
            if (stars == 5) {
                // Поблагодарить за поставленную оценку
                InfoDialogFragment.newInstance(InfoDialogFragment.Type.RATE_THANKS, "").show(parentFragmentManager, null)
            } else {
                // Показываем диалог с вопросом почему не 5
                RateAppCommentFragment.newInstance(stars).show(parentFragmentManager, null)
            }
        }
        // Unlike the comment dialog, the error is shown with this fragment rather than its
        // activity.
        viewModel.errorEvent.observe(this) { error -> transition.showTaborError(this, error) }
    }

    @Composable
    override fun drawContent() = ApplyAppTheme {
        ModernDialogSurface(onDismiss = ::dismiss) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // isSubmitting is Compose state, so a change recomposes this branch and swaps the
                // bar and the spinner.
                if (!viewModel.isSubmitting.value) {
                    RatingBar(viewModel.stars.intValue, null, false) { viewModel.saveRating(it) }
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(48.dp))
                }
                Spacer(Modifier.height(28.dp))
                Text(
                    text = stringResource(R.string.fragment_rate_app_stars_description),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.body,
                )
            }
        }
    }

    companion object {
        /**
         * The key is public so that callers can register a result listener under it on the same
         * parent fragment manager.
         */
        const val REQUEST_KEY = "RateAppStarsFragment_REQUEST_KEY"
    }
}
