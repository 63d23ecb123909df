/*
 * State reducer that returns a copy of the state with only form.text replaced.
 */
package app.billing.cards

class WithTextLambda(val text: String) : (FormState) -> FormState {
    override fun invoke(s: FormState): FormState =
        s.copy(form = s.form.copy(text = text))
}
