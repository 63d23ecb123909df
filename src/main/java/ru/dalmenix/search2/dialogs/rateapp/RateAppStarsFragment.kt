/*
 * Shows a rating dialog where the user picks stars, passes the pick to the view model, and reacts
 * to the view model's events. DrawDialog swaps the stars for a spinner while a submission runs.
 * onCreate observes the saved-rating and error events. Once a rating is saved, the dialog reports
 * to its caller under REQUEST_KEY, closes itself and opens a follow-up dialog chosen by the
 * rating.
 */
package ru.dalmenix.search2.dialogs.rateapp

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.core_ui.components.selects.RateStars
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import app.dialog2.RateAppCommentFragment
import app.dialog2.RateAppStarsViewModel
import app.dialog2.rateApp
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search.services.TransitionManager

class RateAppStarsFragment : ComposeTransparentDialogFragmentBridge() {

    /**
     * Resolved through ServiceDelegate and used here only to route error events.
     */
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Scoped to this fragment by viewModels(), so its state survives configuration changes but is
     * dropped when the dialog is finally destroyed.
     */
    private val viewModel: RateAppStarsViewModel by viewModels()

    @Composable
    override fun DrawDialog() {
        MainTheme {
            val data = DialogDataVO.InfoDialogVO(
                dialogData = DialogVO(
                    title = getString(R.string.fragment_rate_title),
                    pictureId = R.drawable.pic_dialog_thanks,
                    closeAction = ::dismiss,
                )
            )
            ModernDialogSurface(
                data = data
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // While isSubmitting is true the stars are replaced by a spinner, so no second
                    // rating can be given during a submission.
                    if (!viewModel.isSubmitting.value) {
                        // Shows loadingCounter's value as the current rating and sends each tapped
                        // value straight to rateApp.
                        RateStars(
                            rate = viewModel.loadingCounter.intValue,
                            onRateChange = { viewModel.rateApp(it) },
                        )
                    } else {
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            strokeWidth = 6.dp,
                            strokeCap = StrokeCap.Round
                        )
                    }
                    Spacer(modifier = Modifier.height(28.dp))
                    Text(
                        text = stringResource(id = R.string.fragment_rate_app_stars_description),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered against the fragment's own lifecycle, so events arrive only while the
        // fragment is at least started.
        viewModel.ratingSaved.observe(this) { rate ->
            if (!isAdded) return@observe
            // Carries no data, so listeners on REQUEST_KEY learn only that a rating was saved, not
            // its value.
            setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
            dismiss()
            // Any rating other than 5, for example 3, opens the comment dialog with that rating,
            // while exactly 5 shows the thanks dialog.
            if (rate != 5) {
                RateAppCommentFragment.newInstance(rate).show(parentFragmentManager, null)
            } else {
                InfoDialogFragment.newInstance(InfoDialogFragment.Type.RATE_THANKS).show(parentFragmentManager, null)
            }
        }
        // Each error is handed with this fragment to openTaborError, and the dialog is not
        // dismissed.
        viewModel.errorEvent.observe(this) { error ->
            transition.openTaborError(this, error)
        }
    }

    companion object {
        /**
         * Must match the key the caller uses when it registers its fragment result listener.
         */
        const val REQUEST_KEY = "RateAppStarsFragment_REQUEST_KEY"
    }
}
