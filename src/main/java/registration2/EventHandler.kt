/*
 * Handles events for three unrelated screens, chosen by the tag t. Tag 0 rebuilds the full phone
 * number, tag 1 passes a value between two objects, and any other tag handles card actions on the
 * cloud card payment screen.
 */
package registration2

import androidx.lifecycle.viewModelScope
import app.billing.cards.ClearFlagsReducer
import app.billing.cards.CloudsCardPaymentFragment
import app.billing.cards.RemoveCardCoroutine
import app.clouds.cards.CloudsCardAction
import app.layout.StateReducer
import app.registration.compose.InputValidator
import kotlinx.coroutines.launch
import ru.dalmenix.search2.repositories.MultiActionHandler
import ru.dalmenix.search2.repositories.ValueMapper

class EventHandler(private val t: Int, private val v: Any) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (t) {
            0 -> {
                val viewModel = v as RegistrationViewModel
                // Joins the parts with a leading plus, for example code "7" and number
                // "9001234567" give "+79001234567".
                viewModel.fullPhoneNumber.value = "+" + viewModel.phoneCode.value + viewModel.phoneNumber.value
                return Unit
            }
            1 -> {
                // Converts the result of e() to a Float and passes it to D on the argument.
                val animatable = v as y.c_2<*, *>
                (argument as n2.v1_2).D((animatable.e() as Number).toFloat())
                return Unit
            }
            else -> {
                val fragment = v as CloudsCardPaymentFragment
                val action = argument as CloudsCardAction
                if (action == CloudsCardAction.Close) {
                    // Close goes to handleBack first, and the dialog is dismissed only when that
                    // returns false.
                    if (!fragment.handleBack()) {
                        fragment.dismiss()
                    }
                } else {
                    val viewModel = fragment.viewModel
                    if (action == CloudsCardAction.Reset) {
                        // Reset is applied even while loading or before the cards have loaded.
                        viewModel.reduce(ClearFlagsReducer())
                    } else if (!viewModel.state.value.isLoading() && viewModel.state.value.cardsInfo.isLoaded) {
                        when {
                            action is CloudsCardAction.SelectCard -> {
                                // A card is selected only if its id is in the loaded list, and
                                // cardChosen is set before the state is reduced.
                                if (viewModel.state.value.cardsInfo.cards.any { it.id == action.cardId }) {
                                    viewModel.cardChosen = true
                                    viewModel.reduce(StateReducer(3, action))
                                }
                            }
                            action is CloudsCardAction.RemoveCard -> {
                                viewModel.reduce(MultiActionHandler(2, action))
                            }
                            action == CloudsCardAction.ConfirmRemove -> {
                                val card = viewModel.state.value.cardsInfo.cardToRemove
                                // Confirm does nothing unless a card was marked for removal. When
                                // one was, the state is reduced first and then removal starts in
                                // viewModelScope.
                                if (card != null) {
                                    viewModel.reduce(ValueMapper(1))
                                    viewModel.viewModelScope.launch(block = RemoveCardCoroutine(viewModel, card, null))
                                }
                            }
                            action == CloudsCardAction.CancelRemove -> {
                                viewModel.reduce(InputValidator(1))
                            }
                            action == CloudsCardAction.Pay -> {
                                // Pay looks up the selected id among the loaded cards. If nothing
                                // is selected or the id is missing, no payment starts.
                                val card = viewModel.state.value.cardsInfo.cards.firstOrNull {
                                    it.id == viewModel.state.value.cardsInfo.selectedCardId
                                }
                                if (card != null) {
                                    viewModel.payWithCard(card)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
