/*
 * Routes one incoming event by kind. Kind 0 refreshes a RegistrationViewModel on each
 * repeating-timer tick, and any other kind drives the card form of a CardsFragment. Field edits
 * are normalised, saved in the view model's savedStateHandle, and applied through a reducer passed
 * to updateState. Submit validates the form and calls pay only when every check passes.
 */
package registration2

import app.cardform.CardForm
import app.cardform.CardFormEvent
import app.cardform.CardPaymentData
import app.cards.CardValidationReducer
import app.cards.CardsAction
import app.cards.CardsFragment
import app.cards.OwnerNameReducer
import app.inputs.InputFieldReducer
import app.payloads.PayloadReducer
import app.snackbar.SnackbarReducer
import app.textinput.TextInputReducer
import app.textinput.TextInputUpdate
import app.toggles.ToggleReducer
import ru.dalmenix.search2.repositories.RepeatingTimers
import java.util.Locale

class ActionHandler(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> run {
                // These casts throw ClassCastException if the handler was built with a kind that
                // does not match its target or event types.
                target as RegistrationViewModel
                event as RepeatingTimers.RepeatingTimer
                target.refresh()
            }

            else -> run {
                target as CardsFragment
                event as CardFormEvent
                if (event == CardFormEvent.BackClicked) {
                    // The fragment's own back handling gets the first chance; only when it
                    // declines is the back stack popped or the screen finished.
                    if (!target.isBackHandled()) {
                        target.popOrFinish()
                    }
                } else {
                    val viewModel = target.viewModel
                    val actions = viewModel.actions
                    val uiState = viewModel.uiState
                    val savedStateHandle = viewModel.savedStateHandle
                    if (event == CardFormEvent.ErrorSnackbarShown) {
                        viewModel.updateState(SnackbarReducer(1))
                    } else if (!uiState.value.isLoading() && uiState.value.form.isEnabled) {
                        when (event) {
                            is CardFormEvent.CardNumberChanged -> {
                                // Non-digits are stripped and the result is capped at 19 digits,
                                // so "4111 1111 1111 1111" becomes the 16-digit
                                // "4111111111111111".
                                val number = event.value.filter { it.isDigit() }.take(19)
                                savedStateHandle["card_number"] = number
                                viewModel.updateState(TextInputReducer(2, number))
                            }

                            is CardFormEvent.ExpirationDateChanged -> {
                                var date = event.value.filter { it.isDigit() }.take(4)
                                // Up to four digits are kept, and a slash goes after the second
                                // once a third exists: "1225" gives "12/25", "123" gives "12/3",
                                // and "12" stays "12".
                                if (date.length > 2) {
                                    date = date.take(2) + "/" + date.drop(2)
                                }
                                savedStateHandle["expiration_date"] = date
                                viewModel.updateState(TextInputUpdate(1, date))
                            }

                            is CardFormEvent.CvcChanged -> {
                                // The CVC keeps at most three digits, so "12a34" becomes "123".
                                val cvc = event.value.filter { it.isDigit() }.take(3)
                                savedStateHandle["cvc"] = cvc
                                viewModel.updateState(InputFieldReducer(1, cvc))
                            }

                            is CardFormEvent.OwnerNameChanged -> {
                                val ownerName = event.value.uppercase(Locale.getDefault())
                                savedStateHandle["owner_name"] = ownerName
                                viewModel.updateState(OwnerNameReducer(ownerName))
                            }

                            is CardFormEvent.EmailChanged -> {
                                savedStateHandle["email"] = event.value
                                viewModel.updateState(PayloadReducer(1, event))
                            }

                            is CardFormEvent.RememberChanged -> {
                                savedStateHandle["remember"] = event.checked
                                viewModel.updateState(ToggleReducer(2, event))
                            }

                            is CardFormEvent.DocumentClicked -> {
                                // Document and close clicks do not touch the form; they are sent
                                // as one-off actions on the view model's actions channel.
                                actions.trySend(CardsAction.OpenDocument(event.document))
                            }

                            CardFormEvent.CloseClicked -> {
                                actions.trySend(CardsAction.Close)
                            }

                            CardFormEvent.SubmitClicked -> {
                                val form = uiState.value.form
                                // An empty number gives Empty; otherwise lengths 16 to 19 pass and
                                // any other length gives Invalid, so 15 digits is Invalid and 19
                                // is valid.
                                val numberError = if (form.number.length == 0) {
                                    CardForm.NumberError.Empty
                                } else {
                                    val length = form.number.length
                                    if (16 <= length && length < 20) null else CardForm.NumberError.Invalid
                                }
                                val expirationValid = form.isExpirationValid()
                                // The validation result is written to state before the pay
                                // decision, so errors show even when payment is not attempted.
                                viewModel.updateState(CardValidationReducer(numberError, expirationValid, form))
                                // Payment also needs a three-digit CVC, and the expiration slash
                                // is removed for the payment data, so "12/25" is sent as "1225".
                                if (numberError == null && expirationValid && form.cvc.length == 3) {
                                    viewModel.pay(
                                        card = CardPaymentData(
                                            form.number,
                                            form.expiration.replace("/", ""),
                                            form.cvc,
                                            form.ownerName,
                                            form.remember,
                                            form.email,
                                        ),
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
