/*
 * A no-argument callback with an empty body; invoking it leaves the view model unchanged.
 */
package ru.dalmenix.search2.activities.registration2

class RegistrationActivity2ClearCheck(private val viewModel: RegistrationViewModel) : () -> Unit {
    override fun invoke() {}
}
