/*
 * Forwards each String it is invoked with, unparsed, to the view model's dayChanged.
 */
package ru.dalmenix.search2.activities.settings

internal class SettingsBirthDateDayChangedAction(
    private val viewModel: SettingsBirthDateViewModel,
) : Function1<String, Unit> {
    override fun invoke(value: String) = viewModel.dayChanged(value)
}
