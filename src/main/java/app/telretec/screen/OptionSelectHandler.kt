/*
 * Clears the in-progress flag before forwarding the chosen option, so the flag is reset even if
 * onSelect throws.
 */
package app.telretec.screen

import androidx.compose.runtime.MutableState
import app.fenbefen.model.AgeGroupOptionUi

class OptionSelectHandler(
    private val onSelect: (AgeGroupOptionUi) -> Unit,
    private val inProgress: MutableState<Boolean>,
) : (AgeGroupOptionUi) -> Unit {

    override fun invoke(option: AgeGroupOptionUi) {
        inProgress.value = false
        onSelect.invoke(option)
    }
}
