/*
 * Hosts a Compose card payment screen that draws CloudsCardPaymentViewModel state and sends the
 * screen's intents back to that view model. While the view is resumed, it saves the selected card
 * id to shared preferences and opens the 3DS web activity once for each pending redirect held in
 * the saved state handle. It also navigates away when the phase reaches Completed. The 3DS result
 * comes back through onActivityResult with request code 123, which clears the stored redirect,
 * records analytics, and either confirms the payment or dismisses with an error. Every back press,
 * from the system or from the screen's own buttons, asks isBackHandled before popOrFinish.
 */
package app.billing.cards

import account.KeyboardHelper
import account.TransitionManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.ads.ScreenMarker
import app.ads.ListenerMarker
import app.application.ApplicationFragment
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.cardform.CardFormEvent
import app.cardform.HelpType
import app.clouds.cards.CloudsCardAction
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import app.links.ServiceDelegate
import billing2.Billing3DSRedirect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.activities.Web3DSActivity
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.CloudsPaymentErrorType
import ru.dalmenix.search2.utils.RefillAnalytics

class CloudsCardPaymentFragment : ApplicationFragment(), ScreenMarker, ListenerMarker {

    internal val viewModel: CloudsCardPaymentViewModel by viewModels()
    internal val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Reading this property has side effects: it may hide the keyboard and update state. Each read
     * acts as one back press. While loading, it consumes back without hiding the keyboard. On the
     * form with at least one card, it applies BackHandlerReducer and consumes back. In every other
     * case it returns false, so the caller pops or finishes.
     */
    override val isBackHandled: Boolean
        get() {
            if (!viewModel.state.value.isLoading) {
                KeyboardHelper.hideKeyboard(requireActivity())
            }
            val state = viewModel.state.value
            return when {
                state.isLoading -> {
                    true
                }
                state.kind == FormState.FormKind.Form && state.cards.cards.isNotEmpty() -> {
                    viewModel.updateState(BackHandlerReducer())
                    true
                }
                else -> false
            }
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 must match the request code passed to startActivityForResult in the state collector
        // below.
        if (requestCode == 123) {
            // Clouds 3DS
            val success = resultCode == Activity.RESULT_OK
            val errorMessage = data?.getStringExtra("MESSAGE_EXTRA")
            val errorType = CloudsPaymentErrorType.fromValues(
                data?.getStringExtra("CLOUDS_PAYMENT_ERROR_TYPE"),
                null
            )
            // Null data or a missing extra both give false here.
            val unknownResult = data?.getBooleanExtra("RESULT_UNKNOWN_EXTRA", false) == true
            val currentState = viewModel.state.value
            // A result that arrives in any other phase is ignored entirely.
            if (currentState.phase == FormState.Phase.Awaiting3DS) {
                // Removing the redirect means a later collection cannot find it and reopen it. The
                // launched flag itself stays set.
                viewModel.savedStateHandle.remove<Billing3DSRedirect>(SAVED_STATE_KEY_3DS_REDIRECT)
                // Analytics are skipped only for a non-success marked unknown. For example, a
                // cancelled result with RESULT_UNKNOWN_EXTRA true records nothing, but it still
                // dismisses below.
                if (success || !unknownResult) {
                    RefillAnalytics.complete(viewModel.analyticsAttempt, success)
                }
                if (success) {
                    viewModel.updateState(ConfirmSubscriptionReducer())
                    // Confirmation runs in the view model's scope, so it continues even if this
                    // view is destroyed.
                    viewModel.viewModelScope.launch { viewModel.confirmPayment() }
                    return
                }
                // Exceptions from metrics reporting are printed and swallowed, so the dismissal
                // below always runs.
                try {
                    viewModel.metricaRepository.cardPaymentFailed(viewModel.paymentTarget, errorType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewModel.updateState(DismissReducer())
                // Without a message, the form is dismissed with no error shown.
                if (errorMessage != null) {
                    viewModel.showError(TaborError.makeErrorWithString(errorMessage))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        val state by viewModel.state.collectAsState()
        CloudsCardPaymentScreen(
            state = state,
            config = viewModel.uiConfig,
            onFormIntent = { if (it == CardFormEvent.BackClicked) goBack() else viewModel.onFormIntent(it) },
            onListIntent = { if (it == CloudsCardAction.BackClicked) goBack() else viewModel.onListIntent(it) },
            onBack = ::goBack,
            onRetry = viewModel::retry,
            onListErrorShown = viewModel::onListErrorShown,
        )
    }

    /** Back from the screen's own button, as from the system's. */
    private fun goBack() {
        if (!isBackHandled) popOrFinish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = requireContext().getSharedPreferences("CloudsCardPayment", Context.MODE_PRIVATE)
        with(viewModel) {
            // A stored 0 means no saved card, so a card whose id is 0 is never restored.
            val cardId = prefs.getLong(CARD_ID, 0)
            selectedCardId = if (cardId != 0L) {
                cardId
            } else {
                null
            }
            // The saved id is applied only when hasSelectedCard is false.
            if (!hasSelectedCard) {
                val cardIdReducer = selectedCardId?.let { CardIdReducer(it) }
                if (cardIdReducer != null) {
                    // The reducer is applied only if the saved id matches a card already in the
                    // state. If the list is still empty now, nothing is restored.
                    state.value.cards.cards.find { it.id == selectedCardId }?.let {
                        updateState(cardIdReducer)
                    }
                }
            }
        }
        // Tying the callback to viewLifecycleOwner removes it together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isBackHandled) popOrFinish()
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors stop when the fragment leaves RESUMED and start again on each
            // resume. The state flow then re-emits its current value, so the pending 3DS check
            // runs again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // A null selection is never written, so clearing the selection keeps the last
                    // saved id in preferences.
                    viewModel.state
                        .map { it.cards.selectedCardId }
                        .distinctUntilChanged()
                        .collect { cardId ->
                            cardId?.let {
                                prefs.edit {
                                    putLong(CARD_ID, cardId)
                                }
                            }
                        }
                }
                launch {
                    viewModel.state.collect {
                        // A pending 3DS redirect is opened only once
                        val pending3DS = if (viewModel.state.value.phase == FormState.Phase.Awaiting3DS &&
                            viewModel.savedStateHandle.get<Boolean>(SAVED_STATE_KEY_3DS_LAUNCHED) != true
                        ) {
                            viewModel.savedStateHandle.get<Billing3DSRedirect>(SAVED_STATE_KEY_3DS_REDIRECT)
                        } else {
                            null
                        }
                        pending3DS?.let { redirect ->
                            viewModel.savedStateHandle[SAVED_STATE_KEY_3DS_LAUNCHED] = true
                            val intent = Intent(context, Web3DSActivity::class.java)
                            val termUrl = getString(R.string.tabor_cloud_payments_3ds_term_url)
                            val failsUrl = getString(R.string.tabor_cloud_payments_3ds_fails_url)
                            val successUrl = getString(R.string.tabor_cloud_payments_3ds_success_url)
                            intent.putExtra("ACS_URL_EXTRA", redirect.acsUrl)
                            intent.putExtra("PA_REQ_EXTRA", redirect.paReq)
                            intent.putExtra("MD_EXTRA", redirect.md)
                            val customTermUrl = redirect.termUrl
                            // A term URL carried by the redirect overrides the resource value.
                            // Only in that case is CUSTOM_TERM_URL_POST_EXTRA set.
                            intent.putExtra("TERM_URL_EXTRA", customTermUrl ?: termUrl)
                            intent.putExtra("FAILS_URL_EXTRA", failsUrl)
                            intent.putExtra("SUCCESS_URL_EXTRA", successUrl)
                            if (customTermUrl != null) {
                                intent.putExtra("CUSTOM_TERM_URL_POST_EXTRA", true)
                            }
                            startActivityForResult(intent, 123)
                        }
                        if (it.phase == FormState.Phase.Completed) {
                            // Posting to the view defers navigation to a later main-thread message
                            // instead of running it inside the collection.
                            view.post(NavigateAfterPurchase(this@CloudsCardPaymentFragment))
                        }
                    }
                }
                launch {
                    viewModel.eventFlow.collect {
                        when (it) {
                            UiEvent.HideKeyboard -> {
                                KeyboardHelper.hideKeyboard(requireActivity())
                            }
                            is UiEvent.OpenHelp -> {
                                // If a dialog with this tag already exists, nothing happens, so
                                // repeated help taps show only one dialog.
                                parentFragmentManager.findFragmentByTag(CLOUDS_CARD_FORM_HELP_DIALOG) ?: run {
                                    val topic = when (it.type) {
                                        HelpType.CARD_NUMBER -> InfoDialogFragment.Type.CARD_NUMBER
                                        HelpType.CARD_DATE -> InfoDialogFragment.Type.CARD_TIME
                                        HelpType.CVV_CODE -> InfoDialogFragment.Type.CARD_CODE
                                    }
                                    // Each HelpType maps to one InfoDialogFragment topic, and the
                                    // second argument is passed empty.
                                    InfoDialogFragment.newInstance(topic, "")
                                        .show(parentFragmentManager, CLOUDS_CARD_FORM_HELP_DIALOG)
                                }
                            }
                            is UiEvent.ShowError -> {
                                // Errors sent by the view model, such as the 3DS failure message,
                                // are shown through the transition manager against this fragment.
                                transitionManager.showFragmentErrorText(this@CloudsCardPaymentFragment, it.error)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * CARD_ID is a preferences key. The two payment_3ds keys are saved state handle entries shared
     * by onActivityResult and the collector.
     */
    companion object {
        private const val CLOUDS_CARD_FORM_HELP_DIALOG = "CLOUDS_CARD_FORM_HELP_DIALOG"
        private const val CARD_ID = "CARD_ID"
        private const val SAVED_STATE_KEY_3DS_LAUNCHED = "payment_3ds_launched"
        private const val SAVED_STATE_KEY_3DS_REDIRECT = "payment_3ds_redirect"
    }
}
