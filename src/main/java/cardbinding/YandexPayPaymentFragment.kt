/*
 * Shows the payment screen: a header with an avatar, a row for the selected or a new card, a
 * checkout button and a license text with a tappable link. onViewCreated finds the four child
 * views, builds the binding and observes the view model's avatar state and result LiveData. Those
 * observers drive updateAvatar, updateCheckoutButton and updateCardItem, each of which reads the
 * payment state when it runs. onStart starts a session or a loading event when no cards are loaded
 * and nothing is loading. The binding exists only between onViewCreated and onDestroyView, and
 * every update method needs it.
 */
package cardbinding

import android.app.Application
import android.os.Bundle
import android.os.Vibrator
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import app.inject.CoreModule
import app.inject.SdkLib
import app.lookup.ComponentLookup
import app.util.LocaleResolver
import app.viewmodel.lazy.LazyViewModel
import auth2.AuthComponent
import androidx.viewbinding.ViewBindings
import com.yandex.pay.core.ui.views.CardItemView
import com.yandex.pay.core.ui.views.CheckoutButton
import com.yandex.pay.core.ui.views.HeaderView
import java.text.NumberFormat
import mint.dating.R
import pay.result.PaySdk
import payment.bridge.LoadingEvent
import payment.bridge.SessionAction
import payment.cardform.AvatarBinder.AvatarState
import payment.cardform.CardListFormatter.CardListItem
import payment.cardform.CheckedOutButton
import payment.cardform.CheckingOutButton
import payment.cardform.ClickableLink
import payment.cardform.ErrorState
import payment.cardform.HeaderBinder
import payment.cardform.LinkTextBinder
import payment.cardform.LoadingButton
import payment.cardform.NormalButton
import payment.databinding.PaymentBinding
import payment.model.CheckoutError
import payment.ui.PaymentViewModel
import payment.widgets.CheckoutView.ButtonState

internal class YandexPayPaymentFragment : BaseVmFragment<PaymentViewModel>(R.layout.yandexpay_payment_fragment) {

    /**
     * Resolved on first read with no locking, so it must be read from one thread only.
     */
    private val sdkComponent: CoreModule by lazy(LazyThreadSafetyMode.NONE, SdkLib::get)
    /**
     * Looked up on first access; the view model factory below takes its router from it.
     */
    private val authComponent by LazyViewModel<AuthComponent>(this) { ComponentLookup.find(this) }
    /**
     * The factory lambda runs on the first read of viewModel, which needs an attached fragment
     * because requireActivity throws otherwise.
     */
    override val viewModel: PaymentViewModel by viewModels {
        val application = requireActivity().application
        val locale = LocaleResolver.getPrimaryLocale(requireActivity())
        val activityViewModel = activityViewModel
        // Fails fast with IllegalStateException when the SDK singleton has not been set up yet.
        val sdk = PaySdk.instance ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
        val userInfoRepository = sdk.componentsHolder.userInfoRepository
        val router = authComponent.router
        val metrica = sdkComponent.metrica

        PaymentViewModel.Factory(
            application = application,
            locale = locale,
            activityViewModel = activityViewModel,
            userInfoRepository = userInfoRepository,
            router = router,
            metrica = metrica
        )
    }

    /**
     * Null before onViewCreated and after onDestroyView.
     */
    private var binding: PaymentBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException when this is read while no view exists.
     */
    val requireBinding: PaymentBinding get() = requireNotNull(binding)

    override fun onStart() {
        super.onStart()
        // Acts only when nothing is loading and cards is null; an empty list counts as already
        // loaded. The !! reads throw NullPointerException if these LiveData hold no value yet.
        if (!viewModel.activityViewModel.isLoading() &&
            viewModel.paymentState.userCards.value!!.cards == null
        ) {
            // A session action is sent when checkout is still validating or has no order details.
            if (viewModel.paymentState.checkoutState.value!!.validating || viewModel.paymentState.checkoutState.value!!.orderDetails == null) {
                viewModel.activityViewModel.actionProcessor.process(
                    SessionAction(viewModel.activityViewModel.paymentData())
                )
            } else {
                // This branch runs only when validating is false and orderDetails is present, so
                // isSuccessOutcome evaluates to false here.
                viewModel.activityViewModel.actionProcessor.process(
                    LoadingEvent(isSuccessOutcome = viewModel.paymentState.checkoutState.value!!.validating || viewModel.paymentState.checkoutState.value!!.orderDetails == null)
                )
            }
        }
        // Unless the avatar is already in the Toggle state, internalAction is handed to the
        // router's post rather than called inline.
        if (viewModel.stateLiveData.value !is AvatarState.Toggle) {
            viewModel.router.post {
                viewModel.internalAction()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Holds the id of the view being looked up, for the error message below
        var id = R.id.yandexpay_card_item
        val cardItem = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_card_item) as CardItemView?
        if (cardItem != null) {
            id = R.id.yandexpay_checkout_button
            val checkoutButton = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_checkout_button) as CheckoutButton?
            if (checkoutButton != null) {
                id = R.id.yandexpay_header_view
                val headerView = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_header_view) as HeaderView?
                if (headerView != null) {
                    id = R.id.yandexpay_license_agreement_text
                    val licenseText = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_license_agreement_text) as TextView?
                    if (licenseText != null) {
                        // The root view must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        this.binding = PaymentBinding(view as ConstraintLayout, cardItem, checkoutButton, headerView, licenseText)

                        // distinctUntilChanged passes on only values that differ from the previous
                        // one, so equal states cause no redraw. The observer ends with the view's
                        // lifecycle.
                        viewModel.stateLiveData.distinctUntilChanged().observe(viewLifecycleOwner) {
                            updateAvatar()
                        }
                        // A new result can change both the button state and the card row, so both
                        // are redrawn.
                        viewModel.resultLiveData.distinctUntilChanged().observe(viewLifecycleOwner) {
                            updateCheckoutButton()
                            updateCardItem()
                        }
                        requireBinding.headerView.setOnAvatarClickListener {
                            viewModel.onAvatarClick()
                        }

                        // The header is bound once, in the root state.
                        viewModel.headerBinder.bind(HeaderBinder.HeaderState.RootHeader, requireBinding.headerView)

                        val text = getText(R.string.license_agreement_text)
                        val textView = requireBinding.licenseText
                        val activity = requireActivity()
                        val linkText = LinkTextBinder.LinkText(text) { viewModel.openLicenseAgreement(activity) }
                        val linkTextBinder = viewModel.linkTextBinder
                        // The string resource must carry markup such as an annotation; a plain
                        // string does not come back as SpannedString, and this cast throws.
                        val spanned = text as SpannedString
                        // The copy is mutable, so the link spans can be added without changing the
                        // resource text.
                        val spannable = SpannableString(spanned)
                        val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
                        val clickableLink = ClickableLink(linkText)
                        // Only the first annotation with this value becomes a link. With none, the
                        // text is shown without a link.
                        val annotation = annotations?.firstOrNull { it.value == "license_agreement_link" }
                        if (annotation != null) {
                            // The clickable span and the color span cover the same annotated
                            // range, so the colored text is exactly the tappable text.
                            spannable.setSpan(clickableLink, spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation), 33)
                            val color = linkTextBinder.resources.getColor(R.color.yandexpay_license_agreement_link, linkTextBinder.theme)
                            spannable.setSpan(ForegroundColorSpan(color), spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation), 0)
                        }
                        textView.text = spannable
                        // LinkMovementMethod makes the TextView pass taps on to the clickable
                        // spans in its text.
                        textView.movementMethod = LinkMovementMethod.getInstance()
                        // Returning here skips the missing-view error below.
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Picks one button state by priority: error, then completed payment, then loading, then card
     * selected, and otherwise normal. For example, an error result with loading still true shows
     * the error state.
     */
    @UiThread
    fun updateCheckoutButton() {
        val button = requireBinding.checkoutButton
        val result = viewModel.paymentResult.value
        val state = if (result != null) {
            // A General error is cleared without an argument, while a Detailed error is passed to
            // onErrorHidden.
            val onHidden: () -> Unit = when (result) {
                is CheckoutError.General -> ({ viewModel.onErrorHidden() })
                is CheckoutError.Detailed -> ({ viewModel.onErrorHidden(result) })
            }
            // The error is shown on the button until the timeout runs out
            val resources = viewModel.getApplication<Application>().resources
            val timeout = resources.getInteger(R.integer.yandexpay_short_error_hide_timeout).toLong()
            // The hide callback runs after the timeout from resources. Each call that sees an
            // error schedules its own callback.
            viewModel.activityViewModel.delayedAction(timeout, onHidden)
            ErrorState
        } else if (viewModel.paymentState.checkoutResult.value?.completedPayment != null) {
            val context = viewModel.getApplication<Application>().applicationContext
            // getSystemService may return null, and the safe call then skips the vibration. It
            // vibrates on each call that sees a completed payment.
            context.getSystemService(Vibrator::class.java)
                ?.vibrate(context.resources.getInteger(R.integer.yandexpay_vibro_duration).toLong())
            CheckedOutButton
        } else if (viewModel.activityViewModel.isLoading()) {
            LoadingButton
        } else if (viewModel.isCardSelected()) {
            CheckingOutButton
        } else {
            // The order title becomes the button's value and may or may not be a number.
            val buttonValue = viewModel.activityViewModel.paymentData().order.title
            NormalButton(
                buttonValue = buttonValue,
                isDisabled = viewModel.paymentState.userCards.value!!.cards.isNullOrEmpty(),
                onClick = viewModel::checkout
            )
        }
        val formatter = viewModel.checkoutButtonBinder.amountFormatter
        when (state) {
            is NormalButton -> button.apply {
                setState(ButtonState.NORMAL)
                setDisabled(state.isDisabled)
                // A value that parses as a number is formatted as money in the formatter's locale
                // and currency. For example, "1500.5" with en-US and USD gives "$1,500.50". A
                // title such as "Order" is shown as is.
                val formatted = state.buttonValue.toBigDecimalOrNull()?.let { amount ->
                    val currencyInstance = NumberFormat.getCurrencyInstance(formatter.locale)
                    currencyInstance.currency = formatter.currency
                    currencyInstance.format(amount)
                }
                setValue(formatted ?: state.buttonValue)
                setOnClick(state.onClick)
                a()
            }
            is CheckingOutButton -> button.apply {
                // The non-normal states clear the value and disable the button. They also set an
                // empty click handler, so a handler left from the normal state cannot start
                // checkout.
                setState(ButtonState.CHECKING_OUT)
                setDisabled(true)
                setValue("")
                setOnClick {}
                a()
            }
            is LoadingButton -> button.apply {
                setState(ButtonState.LOADING)
                setDisabled(true)
                setValue("")
                setOnClick {}
                a()
            }
            is CheckedOutButton -> button.apply {
                setState(ButtonState.CHECKED_OUT)
                setDisabled(true)
                setValue("")
                setOnClick {}
                a()
            }
            is ErrorState -> button.apply {
                setState(ButtonState.ERROR)
                setDisabled(true)
                setValue("")
                setOnClick {}
                a()
            }
        }
    }

    /**
     * Picks the card row by priority: the selected saved card when cards exist, then a loading row
     * while loading, and otherwise a new-card row.
     */
    fun updateCardItem() {
        val newCardText = getString(R.string.payment_card_list_new_card_action)
        val cardItem = requireBinding.cardItem
        val newCardState = when {
            !viewModel.paymentState.userCards.value!!.cards.isNullOrEmpty() -> {
                val userCards = viewModel.paymentState.userCards.value!!
                val selectedCard = userCards.selected
                val cards = userCards.cards
                CardListItem.SavedCardItem(
                    card = cards?.getOrNull(selectedCard) ?: return,
                    rightIcon = true,
                    onClick = { viewModel.openCardList() }
                )
            }
            viewModel.activityViewModel.isLoading() -> CardListItem.LoadingItem
            else -> CardListItem.NewCardItem(
                text = newCardText,
                onClick = { viewModel.openNewCardForm() }
            )
        }
        // Only one item is bound, and it replaces what the row showed before.
        viewModel.cardListFormatter.bind(newCardState, cardItem)
    }

    /**
     * Enables or disables the license text, the header and the card row, and leaves the checkout
     * button alone; the avatar is redrawn afterwards.
     */
    fun setControlsEnabled(enabled: Boolean) {
        requireBinding.apply {
            licenseText.isEnabled = enabled
            headerView.isEnabled = enabled
            cardItem.isEnabled = enabled
        }
        updateAvatar()
    }

    fun updateAvatar() {
        val avatarView = requireBinding.headerView.avatar
        // Returns without drawing when the avatar state has no value yet.
        val data = when (val current = viewModel.stateLiveData.value ?: return) {
            AvatarState.Reset -> current
            is AvatarState.Toggle -> AvatarState.Toggle(current.option, viewModel.isEmptyState())
        }
        when (data) {
            is AvatarState.Reset -> {
                avatarView.apply {
                    // Reset clears the name and image and disables the avatar.
                    setName("")
                    setDisabled(true)
                    setImage(null)
                    render()
                }
            }
            is AvatarState.Toggle -> {
                avatarView.apply {
                    val card = data.option
                    setName(card.label)
                    setDisabled(!data.enabled)
                    setImage(card.drawable)
                    render()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so the destroyed view is not kept. Any update call after this
        // throws through requireBinding.
        binding = null
        super.onDestroyView()
    }
}
