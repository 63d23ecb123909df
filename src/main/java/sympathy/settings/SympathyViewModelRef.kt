/*
 * Wraps the view model for SympathyUnlimSettingsCallback when the settings load.
 */
package sympathy.settings

class SympathyViewModelRef(val viewModel: SympathySettingsViewModel)
