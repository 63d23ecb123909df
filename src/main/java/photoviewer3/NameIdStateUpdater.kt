/*
 * Stores the given name and id in their states, then calls requestFocus, so both values are
 * already set when focus is requested.
 */
package photoviewer3

import androidx.compose.ui.focus.FocusRequester

class NameIdStateUpdater(
    private val focusRequester: FocusRequester,
    private val nameState: androidx.compose.runtime.MutableState<String?>,
    private val idState: androidx.compose.runtime.MutableState<Long?>,
) : (String, Long) -> Unit {
    override fun invoke(
        name: String,
        id: Long,
    ) {
        nameState.value = name
        idState.value = id
        focusRequester.requestFocus()
    }
}
