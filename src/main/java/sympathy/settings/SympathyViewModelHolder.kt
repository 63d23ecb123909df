/*
 * Wraps the view model for the fragment's ActivationCallback when settings are written.
 */
package sympathy.settings

class SympathyViewModelHolder(val viewModel: SympathySettingsViewModel)
