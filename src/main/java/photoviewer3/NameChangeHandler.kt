/*
 * Callback that writes the given name and id into their two states and only then requests focus
 * from the FocusRequester.
 */
package photoviewer3

import androidx.compose.ui.focus.FocusRequester

import androidx.compose.runtime.MutableState

class NameChangeHandler(
    val controller: FocusRequester,
    val nameState: MutableState<String>,
    val idState: MutableState<Long>
) : (String, Long) -> Unit {
  override fun invoke(name: String, id: Long) {
    nameState.value = name
    idState.value = id
    controller.requestFocus()
  }
}
