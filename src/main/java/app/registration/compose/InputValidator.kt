/*
 * Holds input rules: a day-text check and a month step that marks the form state as user input of
 * kind Form.
 */
package app.registration.compose

import app.billing.cards.FormState

/**
 * Rejects text longer than two chars, two-digit values above 31, and "00". For example, "32" gives
 * false, while "7" and "31" give true.
 */
internal val DaySpinnerValidator: (String) -> Boolean = { input ->
    !(input.length > 2 || input.length == 2 && (input.toIntOrNull() ?: 0) > 31 || input == "00")
}

internal val MonthSpinnerValidator: (FormState) -> FormState = { currentForm ->
    currentForm.copy(userInputKind = FormState.UserInputKind.Form)
}
