/*
 * Callback that sets the owning fragment's save button enabled state to the Boolean it receives.
 */
package app.settings

class SaveButtonEnabler(val owner: SettingsCityFragment) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        owner.binding.saveButton.isEnabled = enabled
    }
}
