/*
 * A no-argument callback that forwards every invocation to the view model's onAction.
 */
package ru.dalmenix.search2.activities.registration2

class RegistrationActivity2ActionB(private val viewModel: RegistrationViewModel): () -> Unit {
    override fun invoke() {
        viewModel.onAction()
    }
}
