/*
 * Builds the payment screen state from the shared state holder of the parent checkout view model.
 * The init block creates formatters from the application resources and the parent's payment data.
 * It then wires a MediatorLiveData to the parent's loading flag and to mapped slices of the main,
 * checkout and user cards states, so a change in any of them reaches the observer paired with that
 * source. resolveState holds the precedence rules that turn these inputs into one PaymentState,
 * and it reads current values for any argument that is not passed. Factory creates instances of
 * this class only.
 */
package payment.ui

import analytics.EventSink
import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import app.checkout.CardMethod
import app.checkout.Outcome
import app.payment.CheckoutState
import app.payment.MainState
import app.payment.PaymentStateHolder
import app.payment.UserCardsState
import cardlist.CardItem
import navigation.Router
import payment.cardform.CardListBinder
import payment.cardform.CardListFormatter
import payment.cardform.HeaderBinder
import payment.cardform.NavigationEvent
import payment.cardform.ResourceTheme
import userinfo.UserInfoRepository
import java.util.Locale

class PaymentViewModel(
	application: Application,
	locale: Locale,
	val parentViewModel: CheckoutViewModel,
	val userInfoRepository: UserInfoRepository,
	val router: Router,
	val metrica: EventSink
) : BaseViewModel(application) {

	//region API

	val cardListFormatter: CardListFormatter

	val themeResolver: ResourceTheme

	val statusMapper: HeaderBinder

	val paymentPayloadHolder: NavigationEvent

	/** Error of the main state, emitted only when it changes */
	val stateLiveData: LiveData<Outcome?>

	/** Latest [NavigationEvent.Action] handled by [PayloadHandler] */
	val payloadLiveData: MutableLiveData<NavigationEvent.Action>

	/** Screen state, recomputed whenever one of its sources changes */
	val resultLiveData: MediatorLiveData<PaymentState>

	//endregion

	val store: PaymentStateHolder get() = parentViewModel.processor.stateHolder

	/**
	 * Card list binder using the disclosure accessory type; it is built first in init from the
	 * application resources.
	 */
	private val disclosureFormatter: CardListBinder

	init {
		val resources = getApplication<Application>().applicationContext.resources
		disclosureFormatter = CardListBinder(resources, CardItem.AccessoryType.Disclosure)

		// The parent's payment data supplies the currency that, together with the locale,
		// configures the card list formatter.
		val data = parentViewModel.paymentData()
		cardListFormatter = CardListFormatter(data.currency, locale)

		themeResolver = ResourceTheme(
			getApplication<Application>().applicationContext.resources,
			getApplication<Application>().applicationContext.theme
		)

		statusMapper = HeaderBinder()

		paymentPayloadHolder = NavigationEvent()

		// Maps the main state to its error and drops repeated values. It must be assigned before
		// the mediator adds it as a source below.
		stateLiveData = Transformations.map(
			store.mainState, ResultMapper()
		).distinctUntilChanged()

		// Starts at Idle, so observers get a value before any action is handled.
		payloadLiveData = MutableLiveData(NavigationEvent.Action.Idle)

		// Recompute the screen state whenever any of its inputs changes
		resultLiveData = MediatorLiveData()
		// Each source is paired with an observer that receives both the mediator and this view
		// model.
		resultLiveData.addSource(
			parentViewModel.loadingLiveData.distinctUntilChanged(), DialogScope(resultLiveData, this)
		)
		resultLiveData.addSource(
			Transformations.map(store.checkoutState, HasSelectedCardMapper()).distinctUntilChanged(),
			GuestPagingState(resultLiveData, this)
		)
		resultLiveData.addSource(stateLiveData, ApiFetchCityContinuation(resultLiveData, this))
		resultLiveData.addSource(
			Transformations.map(store.checkoutState, HasErrorMapper()).distinctUntilChanged(), ChangePhoneContinuation(
				resultLiveData, this
			)
		)
		// Unlike the other mapped sources, this one has no distinctUntilChanged, so every user
		// cards emission reaches its observer, even when the list is the same.
		resultLiveData.addSource(
			Transformations.map(store.userCardsState, CardsMapper()), ApiFetchCountryContinuation(
				resultLiveData, this
			)
		)
		resultLiveData.addSource(
			Transformations.map(
				store.userCardsState, SelectedIndexMapper()
			).distinctUntilChanged(),
			CodeObserver(
				resultLiveData, this
			)
		)
		// Seeds the mediator with the loading state before any source has emitted.
		resultLiveData.value = PaymentState.LoadingState2
	}

	/**
	 * Calculates the [PaymentState] from the loading flag, the checkout state, the current error
	 * and the user's cards.
	 *
	 * @param forceError     Shows an error state when there is no error and ignores a present one.
	 * @param selectedIndex  Index of the selected card.
	 */
	fun resolveState(
		isLoading: Boolean = parentViewModel.isLoading(),
		hasSelectedCard: Boolean = isCardSelected(),
		forceError: Boolean = false,
		error: Outcome? = stateLiveData.value,
		hasResult: Boolean = store.checkoutState.value?.checkoutResult != null,
		cards: List<CardMethod>? = store.userCardsState.value!!.cards,
		selectedIndex: Int = store.userCardsState.value!!.selected
	): PaymentState {
		// The first matching branch wins. For example, with no error, forceError false, no result,
		// not loading, no selected card, two cards and selectedIndex 1, the result is Normal(1).
		// Default arguments use !!, so leaving out cards or selectedIndex throws if the user cards
		// state has no value yet.
		return when {

			// When an error is present and forceError is true, neither error branch matches, and
			// the checks below decide.
			error != null && !forceError -> PaymentState.Error(error)
			error == null && forceError -> PaymentState.Error(null)

			// A checkout result takes precedence over loading and over the card list.
			hasResult -> PaymentState.ProcessingState

			// Otherwise, display the card list, and show an empty state if there are no cards
			!isLoading && hasSelectedCard -> PaymentState.ClosedState
			// If the cards are still null while nothing is loading, this falls through to the
			// loading state.
			!isLoading && cards != null -> if (cards.isEmpty()) PaymentState.EmptyListState else PaymentState.Normal(
				selectedIndex
			)

			else -> PaymentState.LoadingState2
		}
	}

	/** Whether checkout data is present and no checkout result has arrived yet */
	fun isCardSelected(): Boolean {
		val state = store.checkoutState.value
		// Same rule as HasSelectedCardMapper, read from the current value; a missing checkout
		// state counts as not selected.
		return state != null && state.checkoutData != null && state.checkoutResult == null
	}

	/**
	 * True when nothing is loading, no card is selected and the main state has no error; it throws
	 * if the main state has no value yet.
	 */
	fun isEmptyState(): Boolean {
		return !parentViewModel.isLoading() && !isCardSelected() && store.mainState.value!!.error == null
	}

	//region Types

	class Factory(
		val application: Application,
		val locale: Locale,
		val parentViewModel: CheckoutViewModel,
		val userInfoRepository: UserInfoRepository,
		val router: Router,
		val metrica: EventSink
	) : ViewModelProvider.Factory {

		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel?> create(modelClass: Class<T>): T {
			// Only PaymentViewModel is supported; any other class yields null here.
			val vm: PaymentViewModel? = when (modelClass) {
				PaymentViewModel::class.java -> PaymentViewModel(
					application, locale, parentViewModel, userInfoRepository, router, metrica
				)
				else -> null
			}
			// A null from the branch above becomes a NullPointerException instead of being
			// returned.
			return vm as? T ?: throw NullPointerException("null cannot be cast to non-null type T of com.yandex.pay.core.viewmodels.PaymentViewModel.Factory.create")
		}
	}

	/** States of [PaymentViewModel.resultLiveData] */
	sealed interface PaymentState {
		/**
		 * Carries the index of the selected card taken from the user cards state.
		 */
		data class Normal(val selectedCardIndex: Int) : PaymentState
		object LoadingState2 : PaymentState

		object ProcessingState : PaymentState

		/**
		 * Error(null) comes from forceError when no outcome exists.
		 */
		data class Error(val error: Outcome?) : PaymentState

		object EmptyListState : PaymentState

		object ClosedState : PaymentState
	}

	/**
	 * Extracts only the error from the main state for stateLiveData.
	 */
	private class ResultMapper : Function<MainState, Outcome?> {
		override fun apply(input: MainState): Outcome? {
			return input.error
		}
	}

	/**
	 * True while checkout data exists and no result has arrived yet.
	 */
	private class HasSelectedCardMapper : Function<CheckoutState, Boolean> {
		override fun apply(input: CheckoutState): Boolean {
			return input.checkoutData != null && input.checkoutResult == null
		}
	}

	/**
	 * True once any checkout result exists, whatever it holds.
	 */
	private class HasErrorMapper : Function<CheckoutState, Boolean> {
		override fun apply(input: CheckoutState): Boolean {
			return input.checkoutResult != null
		}
	}

	private class CardsMapper : Function<UserCardsState, List<CardMethod>?> {

		override fun apply(input: UserCardsState): List<CardMethod>? {
			return input.cards
		}

	}

	private class SelectedIndexMapper : Function<UserCardsState, Int> {

		override fun apply(input: UserCardsState): Int {
			return input.selected
		}
	}

	//endregion
}
