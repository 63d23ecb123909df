/*
 * Runs a card payment screen that pays with a saved card or a newly typed card, for coins or for a
 * Top or Vip subscription. Every state change goes through processState, which sets the loading
 * and enabled flags of the form and list sub-states and writes the screen kind, phase and selected
 * card to SavedStateHandle. Each form edit is also saved under its own key, so a recreated view
 * model rebuilds the same screen. A submit moves to Submitting and calls payWithCard with a
 * request id that survives recreation. handleCardPaymentResult then finishes, waits for 3-D
 * Secure, or shows an error. Subscriptions are confirmed by polling, and one-shot UI effects go
 * out through a buffered channel.
 */
package app.billing.cards

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cardform.CardFormData
import app.cardform.CardFormEvent
import app.clouds.cards.CloudsCardAction
import app.cardform.FilterState
import app.clouds.cards.CloudsCardListState
import connectivity.ConnectivityViewModel
import app.links.ServiceDelegate
import org.quanotro.utils.ServiceLocator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.CloudsResultData
import ru.dalmenix.search2.common.PaymentCardData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.RefillAnalytics

internal class CloudsCardPaymentViewModel(
    internal val savedStateHandle: SavedStateHandle,
) : ConnectivityViewModel() {
    private val repositoryProvider = ServiceDelegate(CloudsBillingRepository::class.java)
    private val profilesRepositoryProvider = ServiceDelegate(ProfilesRepository::class.java)
    private val metricaRepositoryProvider = ServiceDelegate(MetricaRepository::class.java)
    private val repository by repositoryProvider
    private val profilesRepository by profilesRepositoryProvider
    internal val metricaRepository by metricaRepositoryProvider
    /**
     * Both navigation arguments are required: if either key is missing, requireNotNull throws
     * during construction.
     */
    internal val paymentTarget: PurchaseTarget =
        requireNotNull(savedStateHandle.get<PurchaseTarget>("CLOUDS_PAYMENT_TARGET"))
    internal val uiConfig = requireNotNull(savedStateHandle.get<CloudsCardUiConfig>("CLOUDS_PAYMENT_UI_CONFIG"))
    /**
     * Computed once from restored state and not updated afterwards; it is true only when a
     * previous instance had saved a selected card.
     */
    internal var hasSelectedCard = savedStateHandle.get<Long?>("selected_card_id") != null
    /**
     * Reusing the saved id means a payment repeated after process recreation sends the same
     * request id, and RefillAnalytics.begin receives the same id too.
     */
    private var paymentIdem: String = savedStateHandle["payment_idem"] ?: System.currentTimeMillis().toString()

    /**
     * Every field is restored from its saved key or falls back to a default: empty strings,
     * saveCard true and kind null. A null kind lets CardsCollector pick the screen once the cards
     * arrive.
     */
    private val uiState = MutableStateFlow(
        FormState(
            kind = savedStateHandle.get<FormState.FormKind>("payment_screen"),
            formData = FilterState(
                amount = uiConfig.amount,
                cardNumber = savedStateHandle.get<String>("card_number").orEmpty(),
                expiration = savedStateHandle.get<String>("expiration_date").orEmpty(),
                cvc = savedStateHandle.get<String>("cvc").orEmpty(),
                owner = savedStateHandle.get<String>("owner_name").orEmpty(),
                email = savedStateHandle.get<String>("email").orEmpty(),
                saveCard = savedStateHandle.get<Boolean>("remember") ?: true,
                isBelarus = ServiceLocator.getService(OwnerProfileProvider::class.java).getCurrentProfile().profileInfo.country == Country.Belarus,
            ),
            cards = CloudsCardListState(
                amount = uiConfig.amount,
                selectedCardId = savedStateHandle.get<Long?>("selected_card_id"),
            ),
            // An interrupted submission is restored as idle
            phase = savedStateHandle.get<FormState.Phase>("payment_phase")
                .let { phase ->
                    if (phase == FormState.Phase.Submitting) FormState.Phase.Idle else phase
                } ?: FormState.Phase.Idle,
        )
    )
    val state = uiState.asStateFlow()

    /**
     * Events wait in the buffer until the fragment collects them, and receiveAsFlow delivers each
     * event to only one collector.
     */
    private val effects = Channel<UiEvent>(Channel.BUFFERED)
    val eventFlow = effects.receiveAsFlow()

    /**
     * Kept so that loadCards can cancel an earlier collection before starting a new one, leaving
     * only one collector writing the card list.
     */
    private var loadCardsJob: Job? = null
    internal var isSubmitting = false
    private var paymentRetryAt: Long? = null

    init {
        // Saved at once, so the id exists in saved state before any submit happens.
        savedStateHandle["payment_idem"] = paymentIdem
        processState { copy(isNetworkConnectionAvailable = true) }
        loadCards()
        viewModelScope.launch {
            // Collected for the whole lifetime of the view model, and each emitted boolean becomes
            // isProcessing.
            repository.processingFlow.collect(ProcessingStateCollector(this@CloudsCardPaymentViewModel))
        }
        viewModelScope.launch {
            try {
                val email = profilesRepository.getUserEmail()
                // The check runs after the lookup returns. A value the user typed in the meantime,
                // or a key already restored, is therefore not overwritten.
                if (!savedStateHandle.contains("email")) {
                    savedStateHandle["email"] = email
                    processState { copy(formData = formData.copy(email = email)) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The e-mail is only a prefill, so a failed lookup is ignored
            }
        }
        // Read from saved state because a process killed while confirming a subscription should
        // resume polling. finishPayment also records the analytics completion first.
        val phase = savedStateHandle.get<FormState.Phase>("payment_phase")
        if (phase == FormState.Phase.ConfirmingSubscription) viewModelScope.launch { finishPayment() }
    }

    private fun getAnalyticsAttempt(): String? = savedStateHandle["refill_analytics_attempt"]

    /** The analytics attempt of this payment, for the 3DS result that the fragment receives. */
    internal val analyticsAttempt: String?
        get() = getAnalyticsAttempt()

    /** The card saved on this device last time; the fragment restores it from its preferences. */
    internal var selectedCardId: Long? = null

    /**
     * Finishes a payment whose 3DS step has passed (the fragment has already recorded the
     * analytics result): coins are complete at once, subscriptions must be seen active first.
     */
    internal suspend fun confirmPayment() {
        // Unlike finishPayment, this records no analytics, because the caller has already done so.
        if (paymentTarget is PurchaseTarget.Coins) processState { copy(phase = FormState.Phase.Completed) }
        else confirmSubscription()
    }

    /** Applies one reducer step to the screen's state, with the same saving as every update. */
    internal fun updateState(reducer: (FormState) -> FormState) {
        processState { reducer(this) }
    }


    /** The new-card form's events; each edited field is saved for recreation. */
    internal fun onFormIntent(event: CardFormEvent) {
        when (event) {
            is CardFormEvent.CardNumberChanged -> editForm("card_number", event.value) { copy(cardNumber = event.value) }
            is CardFormEvent.ExpirationDateChanged -> editForm("expiration_date", event.value) { copy(expiration = event.value) }
            is CardFormEvent.CvcChanged -> editForm("cvc", event.value) { copy(cvc = event.value) }
            is CardFormEvent.OwnerNameChanged -> editForm("owner_name", event.value) { copy(owner = event.value) }
            is CardFormEvent.EmailChanged -> editForm("email", event.value) { copy(email = event.value) }
            is CardFormEvent.RememberChanged -> editForm("remember", event.value) { copy(saveCard = event.value) }
            is CardFormEvent.HelpClicked -> effects.trySend(UiEvent.OpenHelp(event.type))
            CardFormEvent.EmailDone -> effects.trySend(UiEvent.HideKeyboard)
            // Resetting messageDialog to its defaults hides it, and processState then clears the
            // form's errorText.
            CardFormEvent.ErrorSnackbarShown -> processState { copy(messageDialog = FormState.MessageDialog()) }
            CardFormEvent.SubmitClicked -> {
                effects.trySend(UiEvent.HideKeyboard)
                // Built from the current UI state, which already holds every edit made through
                // editForm.
                val form = state.value.formData
                submitPayment(cardForm = CardFormData(form.cardNumber, form.expiration, form.cvc, form.owner, form.saveCard, form.email))
            }
            // Back is the fragment's: it leaves the form for the card list or closes the screen.
            CardFormEvent.BackClicked -> Unit
        }
    }

    /**
     * The value is written under the same key that the state initialiser reads, before the state
     * is updated.
     */
    private fun editForm(key: String, value: Any, edit: app.cardform.FilterState.() -> app.cardform.FilterState) {
        savedStateHandle[key] = value
        processState { copy(formData = formData.edit()) }
    }

    /** The saved-card list's actions; back is the fragment's. */
    internal fun onListIntent(action: CloudsCardAction) {
        val cards = state.value.cards
        when (action) {
            // Nothing happens when no loaded card matches the selected id, for example when the
            // selection is null.
            CloudsCardAction.BuyClicked -> cards.cards.firstOrNull { it.id == cards.selectedCardId }?.let { submitPayment(card = it) }
            CloudsCardAction.AddCardClicked -> processState { copy(kind = FormState.FormKind.Form) }
            is CloudsCardAction.CardSelected -> processState { copy(cards = cards.copy(selectedCardId = action.id)) }
            is CloudsCardAction.RemoveClicked -> processState { copy(cards = cards.copy(cardPendingRemoval = cards.cards.firstOrNull { it.id == action.id })) }
            CloudsCardAction.RemoveDismissed -> processState { copy(cards = cards.copy(cardPendingRemoval = null)) }
            CloudsCardAction.RemoveConfirmed -> cards.cardPendingRemoval?.let { removeCard(it) }
            CloudsCardAction.BackClicked -> Unit
        }
    }

    private fun removeCard(card: PaymentCardData) {
        // The pending card is cleared before the request starts, so the confirmation dialog closes
        // at once while isRemovingCard shows progress.
        processState { copy(cards = cards.copy(cardPendingRemoval = null, isRemovingCard = true)) }
        viewModelScope.launch {
            val message = try {
                repository.removeCard(card)
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                TaborError.wrap(e).firstErrorText
            }
            // On success the message is null, which also clears any earlier removal error.
            processState { copy(cards = cards.copy(isRemovingCard = false, errorMessage = message)) }
        }
    }

    /** Loads the saved cards again after a failed load. */
    internal fun retry() = loadCards()

    /** The list's error snackbar has closed. */
    internal fun onListErrorShown() {
        processState { copy(cards = cards.copy(errorMessage = null)) }
    }

    private suspend fun finishPayment() {
        RefillAnalytics.complete(attemptId = getAnalyticsAttempt(), success = true)
        if (paymentTarget is PurchaseTarget.Coins) processState { copy(phase = FormState.Phase.Completed) }
        else  confirmSubscription()
    }

    // Polls the subscription state until it becomes active or the attempts run out
    private suspend fun confirmSubscription() {
        processState { copy(phase = FormState.Phase.ConfirmingSubscription) }
        // Five attempts, each after a 2 s delay, so polling lasts about 10 s before the Removed
        // phase. In the shown callers, Coins never reaches this method.
        for (ignored in 1..5) {
            delay(2_000)
            val info = try {
                repository.getSubscriptionState()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // For Coins the kind is null, so the active check can never pass on its own.
            val kind = when (paymentTarget) {
                is PurchaseTarget.Top -> info?.top
                is PurchaseTarget.Vip -> info?.vip
                is PurchaseTarget.Coins -> null
            }
            // A failed lookup yields a null info, which ends in Completed just as an active
            // subscription does.
            if (info == null || kind?.isSubscriptionActive() == true) {
                processState { copy(phase = FormState.Phase.Completed) }
                return
            }
        }
        processState { copy(phase = FormState.Phase.Removed) }
    }

    internal fun showError(error: TaborError) {
        // A displayable error without code 50 shows in the inline dialog with a leading caret
        // removed; any other error goes to the fragment as a ShowError event.
        if (error.isCanDisplay && !error.hasError(50)) {
            processState { copy(messageDialog = messageDialog.copy(visible = true, text = error.firstErrorText.removePrefix("^"), isError = true)) }
        } else {
            effects.trySend(UiEvent.ShowError(error))
        }
    }

    private fun processState(
        processor: FormState.() -> FormState
    ) {
        val old = uiState.value
        var newState = processor(old)
        // Only a move from List to Form resets the form. Starting in Form from a null kind keeps
        // the restored fields.
        if (old.kind == FormState.FormKind.List && newState.kind == FormState.FormKind.Form) {
            val newCardState = newState.formData
            // Saved card fields are dropped so a recreation restores an empty form. Email stays
            // present as an empty string, so the profile prefill in init no longer fills it.
            CARD_KEYS.forEach { savedStateHandle.remove<String>(it) }
            savedStateHandle.remove<Boolean>("remember")
            savedStateHandle["email"] = ""
            // The fresh form keeps only the amount, the Belarus flag and the form phase from the
            // previous values.
            newState = newState.copy(
                formData = FilterState(
                    amount = uiConfig.amount,
                    isBelarus = newCardState.isBelarus,
                    phase = newCardState.phase,
                ),
            )
        }
        // Any phase other than Idle counts as busy. For example, Awaiting3DS or Completed keeps
        // both loading indicators on.
        val isBusy = newState.phase != FormState.Phase.Idle
        uiState.value = newState.copy(
            formData = newState.formData.copy(
                isLoading = isBusy,
                isEnabled = newState.isNetworkConnectionAvailable,
                errorText = if (newState.messageDialog.visible) newState.messageDialog.text else "",
            ),
            cards = newState.cards.copy(
                isPurchaseLoading = isBusy,
                isNetworkConnectionAvailable = newState.isNetworkConnectionAvailable,
            ),
        )
        // Submitting is saved like any other phase; the state initialiser turns it back into Idle
        // on restore.
        savedStateHandle["payment_screen"] = newState.kind
        savedStateHandle["payment_phase"] = newState.phase
        savedStateHandle["selected_card_id"] = newState.cards.selectedCardId
    }

    private fun loadCards() {
        loadCardsJob?.cancel()
        // Marks the list as loading and clears the no-cards flag before collection starts, so a
        // retry starts again from a loading state.
        processState { copy(isLoading = true, isNoCards = false, cards = cards.copy(isNetworkConnectionAvailable = true)) }
        loadCardsJob = viewModelScope.launch {
            try {
                repository.getSavedCardsFlow().collect(CardsCollector(this@CloudsCardPaymentViewModel))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val error = TaborError.wrap(e)
                processState { copy(isLoading = false, isNoCards = false, error = error) }
                // Uses the same split as showError: errors that can't be shown inline, or that
                // carry code 50, are sent to the fragment.
                if (!error.isCanDisplay || error.hasError(50))
                    effects.trySend(UiEvent.ShowError(error))
            }
        }
    }

    fun submitPayment(
        card: PaymentCardData? = null,
        cardForm: CardFormData? = null
    ) {
        // A submit while the state reports busy is ignored, so repeated taps don't start a second
        // payment.
        if (state.value.isBusy) return
        processState { copy(phase = FormState.Phase.Submitting) }
        val target = paymentTarget
        if (target is PurchaseTarget.Coins) {
            // An analytics attempt is started only for coins. Its id is saved so later complete
            // calls find it, even after recreation.
            savedStateHandle["refill_analytics_attempt"] = RefillAnalytics.begin(
                source = target.source,
                origin = target.session,
                method = "card",
                amount = target.coinsAmount,
                requestId = paymentIdem,
            )
        }
        viewModelScope.launch {
            handleCardPaymentResult(repository.payWithCard(paymentTarget, paymentIdem, card, cardForm))
        }
    }

    private suspend fun handleCardPaymentResult(
        paymentResult: CloudsResultData
    ) {
        when {
            // A success counts as final only without a message and without a redirect. A success
            // carrying either ends in PaymentFailed instead.
            paymentResult.success -> {
                RefillAnalytics.complete(attemptId = getAnalyticsAttempt(), success = true)
                if (paymentResult.message == null && paymentResult.redirect == null) finishPayment()
                else processState { copy(phase = FormState.Phase.PaymentFailed, removed = false) }
            }

            // 3-D Secure confirmation is needed before the payment completes
            paymentResult.redirect != null -> {
                // The redirect is saved with launched set to false, so the fragment can start the
                // 3-D Secure page once and still find it after recreation.
                savedStateHandle["payment_3ds_redirect"] = paymentResult.redirect
                savedStateHandle["payment_3ds_launched"] = false
                processState { copy(phase = FormState.Phase.Awaiting3DS) }
            }

            paymentResult.message != null -> {
                try {
                    // A failure in the metrics call is only printed, so the error below is still
                    // shown.
                    metricaRepository.cardPaymentFailed(paymentTarget, paymentResult.errorType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                RefillAnalytics.complete(attemptId = getAnalyticsAttempt(), success = false)
                // Returns to Idle before showing the error, so the user can submit again.
                processState { copy(phase = FormState.Phase.Idle, removed = false) }
                showError(TaborError.makeErrorWithString(paymentResult.message!!))
            }

            else -> {
                try {
                    metricaRepository.cardPaymentFailed(paymentTarget, paymentResult.errorType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                RefillAnalytics.complete(attemptId = getAnalyticsAttempt(), success = false)
                processState { copy(phase = FormState.Phase.Idle) }
                // A result with no success, no redirect and no message is reported with a fixed
                // text.
                showError(TaborError.makeErrorWithString("Unknown error"))
            }
        }
    }

    companion object {
        /**
         * The four new-card fields cleared when the form opens; remember and email are handled
         * separately in processState.
         */
        private val CARD_KEYS = listOf("card_number", "expiration_date", "cvc", "owner_name")
    }

    private class CardsCollector(
        private val viewModel: CloudsCardPaymentViewModel,
    ) : FlowCollector<List<PaymentCardData>> {
        override suspend fun emit(value: List<PaymentCardData>) {
            viewModel.processState {
                // The default card is chosen first, then the first card, then the previous
                // selection. For example, [A, B(default)] picks B, and an empty list keeps the
                // earlier id.
                val selectedId = value.firstOrNull { it.isDefault }?.id ?: value.firstOrNull()?.id ?: cards.selectedCardId
                // Without saved cards the new-card form shows; a restored screen keeps its kind.
                copy(kind = kind ?: if (value.isEmpty()) FormState.FormKind.Form else FormState.FormKind.List,
                    isLoading = false, isNoCards = value.isEmpty(), cards = cards.copy(cards = value, selectedCardId = selectedId))
            }
        }
    }

    private class ProcessingStateCollector(
        private val viewModel: CloudsCardPaymentViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Only isProcessing changes; the derived flags are recomputed by processState as
            // usual.
            viewModel.processState { copy(isProcessing = value) }
        }
    }
}
