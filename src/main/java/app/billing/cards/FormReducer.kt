package app.billing.cards

/** One step of the card payment screen's state: takes the current state, returns the next. */
interface FormReducer : (FormState) -> FormState
