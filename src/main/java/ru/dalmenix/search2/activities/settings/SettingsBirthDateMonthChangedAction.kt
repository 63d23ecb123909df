/*
 * Forwards each Int it is invoked with to the view model's monthChanged.
 */
package ru.dalmenix.search2.activities.settings

internal class SettingsBirthDateMonthChangedAction(
    private val viewModel: SettingsBirthDateViewModel,
) : Function1<Int, Unit> {
    override fun invoke(value: Int) = viewModel.monthChanged(value)
}
