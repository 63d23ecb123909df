/*
 * Forwards each Boolean it is invoked with to the view model's acceptChanged.
 */
package ru.dalmenix.search2.activities.settings

internal class SettingsBirthDateAcceptChangedAction(
    private val viewModel: SettingsBirthDateViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) = viewModel.acceptChanged(value)
}
