/*
 * Recomputes canSave on each loading-state emission: true if the value is true or either loading
 * flag is set, so false with manSettingsLoading set still yields true.
 */
package settings

import androidx.lifecycle.Observer

class SettingsChangeObserver(@JvmField val viewModel: MessagesSettingsViewModel) : Observer<Boolean?> {

    override fun onChanged(o: Boolean?) {
        viewModel.canSave.setValue(o == true || viewModel.manSettingsLoading || viewModel.withoutPhotoSettingsLoading)
    }
}
