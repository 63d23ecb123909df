/*
 * Forwards each no-argument invocation to the view model's change method.
 */
package ru.dalmenix.search2.activities.settings

internal class SettingsBirthDateChangeAction(
    private val viewModel: SettingsBirthDateViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.change()
}
