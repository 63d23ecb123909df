/*
 * Shows the registration step where the user confirms a phone number by calling a number supplied
 * by the shared view model. The view model is activity scoped, so state from earlier registration
 * screens is visible here. Three of its LiveData streams are observed as Compose state and turned
 * into plain strings and a flag for ReceiveCallForm. Four callbacks dial, re-request registration,
 * copy the number and open the FAQ. onResume casts the host to RegistrationActivity, so the
 * fragment only works inside that activity.
 */
package ru.dalmenix.search2.activities.registration

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search.activities.Clipboard
import app.application.ToolBarAction
import ru.dalmenix.search2.core_ui.ReceiveCallForm
import ru.dalmenix.search2.core_ui.fragments.ComposableFragment
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search.services.TransitionManager

class RegistrationReceiveCallFragment : Fragment(), ComposableFragment {
    override fun getToolbarContentView(context: Context, navigationIcon: String, actions: List<ToolBarAction>?) =
        super<ComposableFragment>.getToolbarContentView(context, navigationIcon, actions)

    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val viewModel by activityViewModels<RegistrationViewModel>()

    override fun onResume() {
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_code_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        MainTheme {
            val phoneLive = viewModel.phoneLiveFull.observeAsState()
            val phoneReceiveCallLive = viewModel.receiveCallPhoneLive.observeAsState()
            val expiredLive = viewModel.receiveCallExpiredLive.observeAsState()
            val topTitle = stringResource(id = R.string.registration_receive_call_top_title)
            // The receive-call number arrives without a plus sign, so "123" is shown as "+123"; a
            // null value gives an empty string rather than a lone "+".
            val phone = phoneReceiveCallLive.value?.let { "+$it" }.orEmpty()
            val phoneAlt = phoneLive.value.orEmpty()
            val expired = expiredLive.value.isTrue
            val topContent: @Composable () -> Unit = {}
            // The dial and copy lambdas read phoneReceiveCallLive.value when clicked, not when
            // composed, so they use the latest number; a null value yields the URI "tel:+".
            val onDial = remember(phoneReceiveCallLive, this) {
                {
                    startActivity(
                        Intent(Intent.ACTION_DIAL)
                            .apply {
                                data = Uri.parse("tel:+${phoneReceiveCallLive.value.orEmpty()}")
                            }
                    )
                }
            }
            val onRegPhone = remember(this) {
                {
                    // Re-sends registration with phoneLive, not the phoneLiveFull value shown as
                    // phoneAlt, and passes an empty string when it is null.
                    viewModel.regPhone(viewModel.phoneLive.value ?: "")
                }
            }
            val onCopy = remember(this, phoneReceiveCallLive) {
                {
                    // Copies the same plus-prefixed number that is displayed and dialed.
                    Clipboard(context).putText("+${phoneReceiveCallLive.value.orEmpty()}")
                    Toast.makeText(context, getString(R.string.registration_number_was_copied), Toast.LENGTH_LONG).show()
                }
            }
            val onFaq = remember(this) {
                {
                    // The host activity is looked up at click time, not when the lambda is
                    // remembered.
                    transitionManager.openFaqSections(this.requireActivity())
                }
            }
            ReceiveCallForm(
                topTitle = topTitle,
                phone = phone,
                phoneAlt = phoneAlt,
                expired = expired,
                topContent = topContent,
                onDial = onDial,
                onRegPhone = onRegPhone,
                onCopy = onCopy,
                onFaq = onFaq,
            )
        }
    }
}
