/*
 * Runs a card-binding screen. The user enters a card number first, then the expiry date and CVN,
 * and then submits them for binding. A view model holds the current step (CARD_NUMBER,
 * CARD_DETAILS or BINDING), the entered card details and three input controllers. onViewCreated
 * attaches each controller to its input view, and onDestroyView detaches them in the same shape,
 * so the two must change together. The button tap and the keyboard actions all lead into
 * bindCardButtonTapped, which validates the current step and either advances it or sends an
 * encrypted bind request through validation, parsing and finishing stages, while observers show,
 * hide, enable and disable the inputs as the step changes.
 */
package cardbinding

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import api.BindCallback
import api.ErrorCallback
import api.SuccessCallback
import bindapi.BindRequest
import bindapi.BindingFinisher
import bindapi.CardBindingApi
import payment2.ResponseParser
import bindapi.ResponseValidator
import bindflow.CancelBinding
import bindflow.FinishBinding
import bindflow.OnBindingResult
import bindflow.OnCardBound
import cancellation.CancellationToken
import payment2.CardBrandInfo
import cardform.Tracer
import app.checkout.CardDetails
import androidx.viewbinding.ViewBindings
import com.yandex.pay.core.ui.views.BindCardButton
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import com.yandex.pay.core.ui.views.HeaderView
import app.core2.CardTextHelper
import databinding.BindCardBinding
import di.CoreComponent
import di.CoreComponentHolder
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.z_2
import mint.dating.R
import payment.cardform.CardNumberController
import payment.cardform.HeaderBinder
import promise.JsonBuilder
import promise.Promise
import promise.Promises
import ru.dalmenix.search2.repositories.ErrorUtils
import state.ApiCallState
import payment.ui.CardDetailsViewModel
import payment.ui.CardDetailsViewModel.CardBindingState
import viewmodel.ServiceRegistry
import viewmodel.SessionUpdater
import viewutils.ShowKeyboardRunnable
import viewutils.setVisible

/**
 * Fragment for the card-binding layout. It also implements Dismissable, but its dismiss only moves
 * focus; it never closes the screen.
 */
internal class BindCardFragment : BaseVmFragment<CardDetailsViewModel>(R.layout.yandexpay_bind_card_fragment), Dismissable {

    /**
     * Non-null only between onViewCreated and onDestroyView. Reading it through requireBinding
     * outside that window throws.
     */
    private var binding: BindCardBinding? = null

    /**
     * This lazy value has no synchronization, so it must be read from a single thread. It throws
     * IllegalStateException when the holder has no component.
     */
    private val coreComponent: CoreComponent by lazy(LazyThreadSafetyMode.NONE) {
        CoreComponentHolder.component
            ?: throw IllegalStateException("You need to initialize Y.Pay SDK. Call YandexPayLib.initialize() before using our SDK")
    }

    /**
     * The factory needs the activity's application, so the first access requires the fragment to
     * be attached to an activity.
     */
    private val viewModel: CardDetailsViewModel by viewModels {
        CardDetailsViewModel.Factory(requireActivity().application, checkoutViewModel, coreComponent.metrica)
    }

    /**
     * A main-looper handler used only for the delayed focus move in dismiss. onStop clears every
     * pending callback on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val requireBinding: BindCardBinding
        get() = requireNotNull(binding)

    /**
     * Always consumes the back press by returning true, after dropping focus and the keyboard and
     * asking the view model to cancel.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard()
        viewModel.cancel()
        return true
    }

    /**
     * Focus moves 250 ms later on the main thread. If the fragment stops first, onStop removes the
     * pending call, so focusNextEmptyField never reaches a binding that is about to be cleared.
     */
    override fun dismiss() {
        handler.postDelayed({ focusNextEmptyField() }, 250)
    }

    /**
     * Clears focus from the inner edit field of all three inputs, then hides the soft keyboard
     * through the root view's window token. This requires the view to exist.
     */
    private fun hideKeyboard() {
        requireBinding.cardNumberInput.b.d.clearFocus()
        requireBinding.expirationInput.b.d.clearFocus()
        requireBinding.cvnInput.b.d.clearFocus()

        requireBinding.root.let { view ->
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Moves focus only between expiry and CVN, when exactly one of them is complete and that one
     * is focused. Example: expiry complete, CVN empty, expiry focused gives CVN focus and the
     * keyboard. If both or neither are complete, or the complete field isn't focused, focus stays
     * where it is.
     */
    private fun focusNextEmptyField() {
        val expirationInput = requireBinding.expirationInput
        val isExpirationComplete = viewModel.expiryController.isComplete()
        val cvnInput = requireBinding.cvnInput
        val isCvnComplete = viewModel.cvnController.isComplete()

        if (isExpirationComplete && isCvnComplete) {
            return
        }

        if (isExpirationComplete) {
            if (expirationInput.hasFocus) {
                val editText = cvnInput.b.d
                editText.requestFocus()
                // The keyboard is shown through a posted runnable, so it runs after the focus
                // request has been handled on the main queue.
                editText.post(ShowKeyboardRunnable(editText))
            }
        } else if (isCvnComplete) {
            if (cvnInput.hasFocus) {
                val editText = expirationInput.b.d
                editText.requestFocus()
                editText.post(ShowKeyboardRunnable(editText))
            }
        }
    }

    /**
     * The enabled flag is inverted for setDisabled, and the bind button is switched along with the
     * three inputs.
     */
    private fun setInputsEnabled(enabled: Boolean) = requireBinding.run {
        bindButton.setDisabled(!enabled)
        cardNumberInput.setDisabled(!enabled)
        expirationInput.setDisabled(!enabled)
        cvnInput.setDisabled(!enabled)
    }

    /**
     * Hides the expiry and CVN inputs together with both spacers. The card number input stays
     * visible in every step.
     */
    private fun setFieldsVisible(visible: Boolean) = requireBinding.run {
        expirationInput.setVisible(visible)
        cardNumberSpace.setVisible(visible)
        cvnInput.setVisible(visible)
        expirationCvnSpace.setVisible(visible)
    }

    /**
     * Runs when the view is set up and after every value change, so each edit re-binds the button
     * and resets the view model's errors.
     */
    private fun setupBindButton() {
        viewModel.resetErrors()
        viewModel.bindButton(requireContext(), requireBinding.bindButton, ::bindCardButtonTapped)
    }

    /**
     * Acts on the current step. state.value!! throws if no step is set, but onViewCreated sets one
     * before any input can call this.
     */
    private fun bindCardButtonTapped() {
        when (viewModel.state.value!!) {
            CardBindingState.CARD_NUMBER -> {
                // validate returns null when the value is valid and an error otherwise. An error
                // is shown on the input and the step stays unchanged.
                val cardNumberError = viewModel.cardNumberController.validate()
                if (cardNumberError != null) {
                    requireBinding.cardNumberInput.b(cardNumberError)
                } else {
                    // postValue applies the new step asynchronously, unlike BINDING below, which
                    // is set synchronously.
                    viewModel.state.postValue(CardBindingState.CARD_DETAILS)
                }
            }
            CardBindingState.CARD_DETAILS -> {
                // If either field is invalid, an error is shown only on the focused input, and
                // only when that input's own value fails. Example: expiry valid, CVN empty, focus
                // on expiry shows no error, and focusNextEmptyField moves focus to CVN.
                if (viewModel.expiryController.validate() != null ||
                    viewModel.cvnController.validate() != null
                ) {
                    if (requireBinding.expirationInput.hasFocus) {
                        val expirationError = viewModel.expiryController.validate()
                        if (expirationError != null) {
                            requireBinding.expirationInput.b(expirationError)
                            return
                        }
                    } else if (requireBinding.cvnInput.hasFocus) {
                        val cvnError = viewModel.cvnController.validate()
                        if (cvnError != null) {
                            requireBinding.cvnInput.b(cvnError)
                            return
                        }
                    } else if (requireBinding.cardNumberInput.hasFocus) {
                        val cardNumberError = viewModel.cardNumberController.validate()
                        if (cardNumberError != null) {
                            requireBinding.cardNumberInput.b(cardNumberError)
                            return
                        }
                    }
                    focusNextEmptyField()
                } else {
                    hideKeyboard()

                    val cardViewModel = viewModel
                    // Set synchronously, so the observer disables the inputs and button before the
                    // request starts. A repeated tap then lands in the BINDING branch, which does
                    // nothing.
                    cardViewModel.state.value = CardBindingState.BINDING
                    val checkout = cardViewModel.checkoutViewModel
                    val session = checkout.session
                    val cardDetails = cardViewModel.cardDetails
                    val cardNumber = cardDetails.number
                    // Month and year enter the payload as their string forms.
                    val expirationMonth = cardDetails.expirationMonth.toString()
                    val expirationYear = cardDetails.expirationYear.toString()
                    val cvn = cardDetails.cvn

                    // This token is used only for the session's cancel action, which is installed
                    // after the request has been started.
                    val cancellationToken = CancellationToken()
                    val tracker = ServiceRegistry.current().tracker()
                    val cardsApi = ServiceRegistry.current().cardsApi()
                    val sessionUpdater = SessionUpdater(checkout.session)
                    val scheduler = ServiceRegistry.current().scheduler
                    val onDone = cardViewModel::doneBinding
                    val finished = z_2()
                    // completion is a mutable reference so that FinishBinding can receive a
                    // reference to itself while being constructed. OnCardBound and OnBindingResult
                    // share this reference and the same SessionUpdater.
                    val completion = Ref.ObjectRef<FinishBinding>()
                    completion.element = FinishBinding(completion, sessionUpdater, finished, onDone)
                    val onBound = OnCardBound(scheduler, finished, sessionUpdater, completion)
                    val onResult = OnBindingResult(scheduler, sessionUpdater, tracker, completion)

                    // The cast throws ClassCastException if cardsApi holds a different client
                    // type.
                    val api = cardsApi.client as CardBindingApi
                    val bindCallback = BindCallback(cardsApi, onBound)
                    // Each bind attempt gets a fresh call state on the API.
                    api.callState = ApiCallState()
                    val trace = Tracer.start("bind_new_card")

                    // All four card fields are gathered into one JSON payload and encrypted as a
                    // whole. Only the encrypted string is passed to BindRequest.
                    val payload = JsonBuilder(null)
                    payload.put("cvn", cvn)
                    payload.put("card_number", cardNumber)
                    payload.put("expiration_year", expirationYear)
                    payload.put("expiration_month", expirationMonth)
                    val encrypted = api.encryptor.encrypt(payload)

                    // On encryption failure the request is an already-rejected promise, so the
                    // same error callback handles it. Otherwise the stages run in order: request,
                    // validator, parser, then the finisher, which receives bindCallback leading to
                    // OnCardBound.
                    val request = if (encrypted.isFailure()) {
                        val error = encrypted.error
                        ErrorUtils.check(error)
                        Promises.reject(error)
                    } else {
                        val requester = api.requester
                        val data = encrypted.value() as String
                        Promise(Promises.queue, BindRequest(requester, data))
                            .chain(ResponseValidator(api))
                            .chain(ResponseParser(api))
                            .chain(BindingFinisher(api, bindCallback))
                    }
                    // Tracing is attached to whichever promise was built, including the rejected
                    // one.
                    trace.track(request)
                    // Success and failure both report to the same OnBindingResult instance.
                    request.then(SuccessCallback(0, onResult))
                        .catchError(ErrorCallback(0, onResult))

                    session.setOnCancel(CancelBinding(cancellationToken))
                }
            }
            CardBindingState.BINDING -> {
                // do nothing
            }
        }
    }

    /**
     * Undoes the binding made in onViewCreated, one controller at a time. It clears error
     * listeners, checks that each controller still points at this fragment's input (throwing
     * otherwise), then drops callbacks and view references, so the view model, which outlives the
     * view, keeps no destroyed views.
     */
    override fun onDestroyView() {
        val cardNumberInput = requireBinding.cardNumberInput
        cardNumberInput.setOnError(null)
        val cardNumberController = viewModel.cardNumberController
        val boundCardNumberInput = cardNumberController.view
        if (boundCardNumberInput != null && boundCardNumberInput != cardNumberInput) {
            throw IllegalStateException("Controller is actually bound to another view.")
        }
        // The controller's text is emptied here. On the next onViewCreated it is refilled from
        // cardDetails.number when that is not blank.
        cardNumberController.cardNumber = ""
        cardNumberController.formattedText = ""
        cardNumberController.onDone = null
        cardNumberController.view?.run {
            setContentFormatter(null)
            setOnFinishEditing(null)
        }
        cardNumberController.view = null

        val cvnInput = requireBinding.cvnInput
        cvnInput.setOnError(null)
        val cvnController = viewModel.cvnController
        val boundCvnInput = cvnController.view
        if (boundCvnInput != null && boundCvnInput != cvnInput) {
            throw IllegalStateException("Controller is actually bound to another view.")
        }
        cvnController.onCvnChanged = null
        cvnController.view?.setOnFinishEditing(null)
        cvnController.view = null

        val expirationInput = requireBinding.expirationInput
        expirationInput.setOnError(null)
        val expiryController = viewModel.expiryController
        val boundExpirationInput = expiryController.view
        if (boundExpirationInput != null && boundExpirationInput != expirationInput) {
            throw IllegalStateException("Controller is actually bound to another view.")
        }
        expiryController.onDateChanged = null
        expiryController.view?.run {
            setContentFormatter(null)
            setOnFinishEditing(null)
            setOnValueChanged(null)
        }
        expiryController.view = null

        // Cleared before the super call, so any later requireBinding fails immediately.
        binding = null
        super.onDestroyView()
    }

    /**
     * Only the step name and the card details are saved. state.value!! throws if no step was ever
     * set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val state = viewModel.state.value!!
        outState.putString(SAVE_CARD_BINDING_STATE, state.name)
        outState.putParcelable(SAVE_CARD_DETAILS, viewModel.cardDetails)
    }

    /**
     * Discards any delayed focus move from dismiss before the view can be destroyed.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    // Looks up every view of the layout; a missing one is reported by its resource name.
    private fun bindViews(view: View): BindCardBinding {
        fun <T : View> findRequiredView(id: Int): T {
            val found: T? = ViewBindings.findChildViewById<T>(view, id)
            return found
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val bindButton = findRequiredView<BindCardButton>(R.id.yandexpay_bind_card_button)
        // The layout and the prompt are looked up only to check that they exist; they are not kept
        // in the binding.
        findRequiredView<LinearLayout>(R.id.yandexpay_card_binding_layout)
        findRequiredView<TextView>(R.id.yandexpay_card_details_prompt)
        val cardNumberInput = findRequiredView<CardNumberInput>(R.id.yandexpay_card_number_input)
        val cardNumberSpace = findRequiredView<Space>(R.id.yandexpay_card_number_to_expiration_date_space)
        val cvnInput = findRequiredView<CvnInput>(R.id.yandexpay_cvn_input)
        val errorDescriptionText = findRequiredView<TextView>(R.id.yandexpay_error_text)
        val expirationInput = findRequiredView<ExpirationDateInput>(R.id.yandexpay_expiration_date_input)
        val expirationCvnSpace = findRequiredView<Space>(R.id.yandexpay_expiration_date_to_cvn_space)
        val headerView = findRequiredView<HeaderView>(R.id.yandexpay_header_view)

        // The root view must be a ConstraintLayout, or this cast throws.
        return BindCardBinding(
            view as ConstraintLayout,
            bindButton,
            cardNumberInput,
            cardNumberSpace,
            cvnInput,
            errorDescriptionText,
            expirationInput,
            expirationCvnSpace,
            headerView
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = bindViews(view)

        // distinctUntilChanged skips repeated step values. Expiry and CVN are visible in every
        // step except CARD_NUMBER, and inputs are enabled in every step except BINDING.
        Transformations.distinctUntilChanged(viewModel.state).observe(viewLifecycleOwner, Observer { state ->
            setFieldsVisible(state != CardBindingState.CARD_NUMBER)
            setInputsEnabled(state != CardBindingState.BINDING)
        })

        // The keyboard is hidden whenever the error state changes to a non-null value. A change
        // back to null does nothing.
        Transformations.distinctUntilChanged(viewModel.errorState).observe(viewLifecycleOwner, Observer { errorState ->
            if (errorState != null) {
                hideKeyboard()
            }
        })

        // A non-null text is shown. A null text sets the view to GONE, which also frees its space
        // in the layout.
        viewModel.errorText.observe(viewLifecycleOwner, Observer { errorText ->
            requireBinding.run {
                if (errorText != null) {
                    errorDescriptionText.text = errorText
                    errorDescriptionText.visibility = View.VISIBLE
                } else {
                    errorDescriptionText.visibility = View.GONE
                }
            }
        })

        // Only true triggers hideErrors; false is ignored.
        viewModel.errorHide.observe(viewLifecycleOwner, Observer { shouldHide ->
            if (shouldHide) {
                viewModel.hideErrors()
            }
        })

        val timeoutViewModel = viewModel
        // The hide delay comes from an integer resource, widened to Long for timeoutAction, whose
        // action hides the errors.
        val errorHideTimeout = timeoutViewModel.getApplication<Application>().resources
            .getInteger(R.integer.yandexpay_long_error_hide_timeout).toLong()
        timeoutViewModel.checkoutViewModel.timeoutAction(errorHideTimeout) {
            timeoutViewModel.hideErrors()
        }

        // A missing saved name defaults to CARD_NUMBER, and an unknown name makes valueOf throw. A
        // saved BINDING is kept only if the session's binding status already has a card or an
        // error; otherwise it becomes null and falls back to CARD_DETAILS, so the user can submit
        // again.
        if (savedInstanceState != null) {
            var restoredState: CardBindingState? =
                savedInstanceState.getString(SAVE_CARD_BINDING_STATE, null)?.let(CardBindingState::valueOf)
                    ?: CardBindingState.CARD_NUMBER
            if (restoredState == CardBindingState.BINDING) {
                val bindingStatus = viewModel.checkoutViewModel.session.cardBinding.status.value
                if (bindingStatus?.card == null && bindingStatus?.error == null) {
                    restoredState = null
                }
            }
            viewModel.state.value = restoredState ?: CardBindingState.CARD_DETAILS
            // Missing saved details fall back to CardDetails.EMPTY.
            viewModel.cardDetails = savedInstanceState.getParcelable<CardDetails>(SAVE_CARD_DETAILS)
                ?: CardDetails.EMPTY
        } else {
            // On a fresh start, EMPTY details begin at the card number step, and any other details
            // begin at CARD_DETAILS.
            viewModel.state.value = if (viewModel.cardDetails == CardDetails.EMPTY) {
                CardBindingState.CARD_NUMBER
            } else {
                CardBindingState.CARD_DETAILS
            }
        }

        // The header's back action calls the view model's onBackPressed, not this fragment's
        // override.
        viewModel.headerBinder.bind(
            HeaderBinder.HeaderState.BackHeader(viewModel::onBackPressed),
            requireBinding.headerView
        )

        val cardNumberInput = requireBinding.cardNumberInput
        // A non-blank stored number is replayed into the controller, and a blank one starts
        // cleared. Both variants carry onCardNumberInputDone as the done callback.
        val cardNumberChange: CardNumberController.CardNumberChange =
            if (viewModel.cardDetails.number.isNotBlank()) {
                CardNumberController.CardNumberChange.CardNumberUpdate(
                    viewModel.cardDetails.number,
                    viewModel::onCardNumberInputDone
                )
            } else {
                CardNumberController.CardNumberChange.CardNumberClear(viewModel::onCardNumberInputDone)
            }
        val cardNumberController = viewModel.cardNumberController
        val boundCardNumberInput = cardNumberController.view
        // Re-binding to the same view passes; a controller still bound to a different view throws.
        if (boundCardNumberInput != null && boundCardNumberInput != cardNumberInput) {
            throw IllegalStateException("Controller is already bound to another view. Unbind first.")
        }
        cardNumberController.cardNumber = ""
        cardNumberController.formattedText = ""
        cardNumberController.view = cardNumberInput
        cardNumberController.onDone = cardNumberChange.onDone
        cardNumberController.requireView().setContentFormatter(cardNumberController::formatTextFieldContents)
        cardNumberController.requireView().setOnFinishEditing(cardNumberController::onFinishEditing)
        if (cardNumberChange is CardNumberController.CardNumberChange.CardNumberUpdate) {
            // The brand is reset, then set from the digits alone. Example: "4111 1111" gives
            // "41111111" for both brand detection and the sanitized number. A null from sanitize
            // stores an empty number, and updateText still receives the unfiltered original.
            cardNumberController.setCardBrand(null)
            val digits = cardNumberChange.cardNumber.filter { it.isDigit() }
            cardNumberController.setCardBrand(CardBrandInfo.fromNumber(digits))
            cardNumberController.cardNumber = CardTextHelper.sanitize(digits) ?: ""
            cardNumberController.updateText(cardNumberController.currentText, cardNumberChange.cardNumber)
        }
        // Validation errors go to the view model. The keyboard's action key runs the same path as
        // tapping the bind button.
        cardNumberInput.setOnError(viewModel::signalValidationError)
        cardNumberInput.setOnFocusGained(viewModel::moveToCardNumberInput)
        cardNumberInput.setOnKeyboardAction(::bindCardButtonTapped)
        cardNumberInput.setOnValueChanged(::onCardNumberChanged)

        val expirationInput = requireBinding.expirationInput
        val onDateChanged = viewModel::updateExpirationDate
        val expiryController = viewModel.expiryController
        val boundExpirationInput = expiryController.view
        if (boundExpirationInput != null && boundExpirationInput != expirationInput) {
            throw IllegalStateException("Controller is already bound to another view. Unbind first.")
        }
        expiryController.view = expirationInput
        expiryController.onDateChanged = onDateChanged
        expiryController.requireView().setContentFormatter(expiryController::formatContent)
        expiryController.requireView().setOnFinishEditing(expiryController::onFinishEditing)
        (expiryController.requireView() as ExpirationDateInput).b.d.filters =
            arrayOf<InputFilter>(DigitsKeyListener(), InputFilter.LengthFilter(4))
        expirationInput.setOnError(viewModel::signalValidationError)
        expirationInput.setOnKeyboardAction(::bindCardButtonTapped)
        expirationInput.setOnValueChanged(::onExpirationDateChanged)

        val cvnInput = requireBinding.cvnInput
        val onCvnChanged = viewModel::updateCvn
        val cvnController = viewModel.cvnController
        val boundCvnInput = cvnController.view
        if (boundCvnInput != null && boundCvnInput != cvnInput) {
            throw IllegalStateException("Controller is already bound to another view. Unbind first.")
        }
        cvnController.view = cvnInput
        cvnController.onCvnChanged = onCvnChanged
        cvnController.requireView().setOnFinishEditing(cvnController::onFinishEditing)
        (cvnController.requireView() as CvnInput).b.d.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(cvnController.cvnFormat.length))
        cvnInput.setOnError(viewModel::signalValidationError)
        cvnInput.setOnKeyboardAction(::bindCardButtonTapped)
        cvnInput.setOnValueChanged(::onCvnChanged)

        // Set up last, after all three controllers are bound to their views.
        setupBindButton()
    }

    /**
     * Card number changes only re-bind the button. Expiry and CVN changes also try to move focus,
     * since only those two fields take part in focusNextEmptyField.
     */
    private fun onCardNumberChanged() {
        setupBindButton()
    }

    private fun onExpirationDateChanged() {
        setupBindButton()
        focusNextEmptyField()
    }

    private fun onCvnChanged() {
        setupBindButton()
        focusNextEmptyField()
    }

    companion object {
        /**
         * Bundle keys for the saved step and card details. If they change, earlier saved bundles
         * are not found and the defaults in onViewCreated apply.
         */
        private const val SAVE_CARD_BINDING_STATE = "com.yandex.pay.CardBindingState"
        private const val SAVE_CARD_DETAILS = "com.yandex.pay.CardDetails"
    }
}
