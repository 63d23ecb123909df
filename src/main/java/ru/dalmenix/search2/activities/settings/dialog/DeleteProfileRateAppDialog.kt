/*
 * Shows a Compose rating dialog that asks for an app rating with stars and reports the outcome to
 * its caller as a result bundle. The view model drives the content: stars while idle, a spinner
 * while `isSubmitting` is true. Each star pick goes to the `rateApp` extension on the view model.
 * A saved rating is written under the rate key before the dialog dismisses, while closing or
 * cancelling writes the cancelled flag instead. Callers read the bundle back through the
 * companion's unpack functions.
 */
package ru.dalmenix.search2.activities.settings.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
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
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.core_ui.components.selects.RateStars
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import app.dialog2.RateAppStarsViewModel
import app.dialog2.rateApp
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.setResult

class DeleteProfileRateAppDialog : ComposeTransparentDialogFragmentBridge() {
    companion object {
        private const val EXTRA_CANCELLED = "extra.CANCELLED"
        private const val EXTRA_RATE = "extra.EXTRA_RATE"

        /**
         * A bundle written after a saved rating holds no cancel key, so this returns false for it.
         */
        fun unpackIsCancelled(data: Bundle): Boolean = data.getBoolean(EXTRA_CANCELLED, false)
        /**
         * Falls back to 5 when the key is absent, so a cancelled bundle unpacks as rate 5; check
         * `unpackIsCancelled` before trusting the rate.
         */
        fun unpackRate(data: Bundle): Int = data.getInt(EXTRA_RATE, 5)
    }

    /**
     * Resolved lazily through `ServiceDelegate` and used here only to show submission errors.
     */
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Scoped to this fragment, so the rating state and pending submission outlive recomposition.
     */
    private val viewModel by viewModels<RateAppStarsViewModel>()

    @Composable
    override fun DrawDialog() {
        MainTheme {
            val icon = R.drawable.pic_dialog_thanks
            val text = getString(R.string.delete_profile_rate_app_rate_text)
            // The close action writes the same cancelled bundle as `onCancel` and then dismisses.
            val dialogVO = DialogVO(
                message = text,
                pictureId = icon,
                closeAction = {
                    setResult(bundleOf(EXTRA_CANCELLED to true)
                    )
                    dismiss()
                }
            )
            ModernDialogSurface(DialogDataVO.InfoDialogVO(dialogVO)) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Reading `isSubmitting` during composition makes the dialog recompose when it
                    // flips, swapping the stars for the spinner so no second rating can be picked
                    // mid-submit.
                    if (!viewModel.isSubmitting.value) {
                        // Shows `loadingCounter`'s current value as the selected star count.
                        RateStars(
                            rate = viewModel.loadingCounter.intValue,
                            onRateChange = { viewModel.rateApp(it) }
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
                        text = stringResource(R.string.fragment_rate_app_stars_description),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }

    /**
     * Handles cancelling by back press or an outside touch, which bypasses the close action.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setResult(bundleOf(EXTRA_CANCELLED to true)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so delivery stops once it is destroyed;
        // the result is set before `dismiss` so the caller receives the rate.
        viewModel.ratingSaved.observe(this) { rate ->
            setResult(bundleOf(
                    EXTRA_RATE to rate
                )
            )
            dismiss()
        }

        // Errors are routed through the transition service while the dialog stays open for another
        // attempt.
        viewModel.errorEvent.observe(this) { error ->
            transition.openTaborError(this, error)
        }
    }
}
