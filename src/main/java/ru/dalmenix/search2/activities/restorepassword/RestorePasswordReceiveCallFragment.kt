/*
 * Shows the phone-confirmation step of password restore as a Compose form inside a fragment. The
 * form reads the activity-scoped view model's state and progress LiveData, so it redraws when they
 * change. Its callbacks open the dialer, copy the number to the clipboard, ask the view model to
 * request a code, or open the FAQ. Errors from the code and phone restore requests are observed
 * once the view exists and each one opens the same error screen.
 */
package ru.dalmenix.search2.activities.restorepassword

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search.activities.Clipboard
import ru.dalmenix.search2.core_ui.ReceiveCallForm
import ru.dalmenix.search2.core_ui.components.graphics.LoadingBox
import ru.dalmenix.search2.core_ui.fragments.ComposableFragment
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search.services.TransitionManager

class RestorePasswordReceiveCallFragment : Fragment(), ComposableFragment {

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Scoped to the activity, so this fragment shares the restore state with the other fragments
     * of the same activity.
     */
    private val viewModel: RestorePasswordViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        MainTheme {
            // observeAsState yields null until the LiveData first emits, so every field read below
            // falls back to an empty string or the isTrue result.
            val stateLive = viewModel.stateContextLiveEvent.observeAsState()
            val progressLive = viewModel.progressLive.observeAsState()
            ReceiveCallForm(
                title = stringResource(R.string.restore_passowrd_confirm_phone),
                phoneCode = stateLive.value?.regCallPhone?.let { "+$it" } ?: "",
                phone = stateLive.value?.phone?.let { "+$it" } ?: "",
                countdownMode = stateLive.value?.regCallExpired.isTrue,
                onCallRequestClick = {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:+${stateLive.value?.regCallPhone ?: ""}")
                    startActivity(intent)
                },
                onContinueClick = {
                    viewModel.requestCodeByReceiveCall()
                },
                onPhoneClick = {
                    val clipboard = Clipboard(context)
                    val phoneNumber = stateLive.value?.regCallPhone ?: ""
                    clipboard.putText("+$phoneNumber")
                    Toast.makeText(
                        context,
                        getString(R.string.registration_number_was_copied),
                        Toast.LENGTH_LONG
                    ).show()
                },
                onQuestionMarkClick = {
                    val context = requireActivity()
                    transitionManager.openFaqSections(context)
                }
            )
            // The loading overlay is added only while progress is reported as true.
            if (progressLive.value.isTrue) {
                LoadingBox()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so these observers are removed with the view and are not
        // added twice when the view is recreated.
        viewModel.restoreByCodeErrorLive.observe(viewLifecycleOwner) { error ->
            transitionManager.openTaborError(this, error)
        }
        viewModel.restoreByPhoneErrorLive.observe(viewLifecycleOwner) { error ->
            transitionManager.openTaborError(this, error)
        }
    }
}
