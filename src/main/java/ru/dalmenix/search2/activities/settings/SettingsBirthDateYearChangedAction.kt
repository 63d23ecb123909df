/*
 * Forwards each String it is invoked with, unparsed, to the view model's yearChanged.
 */
package ru.dalmenix.search2.activities.settings

internal class SettingsBirthDateYearChangedAction(
    private val viewModel: SettingsBirthDateViewModel,
) : Function1<String, Unit> {
    override fun invoke(value: String) = viewModel.yearChanged(value)
}
