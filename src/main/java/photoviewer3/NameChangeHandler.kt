package photoviewer3

import androidx.compose.runtime.MutableState

class NameChangeHandler(
    val controller: l2.d0_2,
    val nameState: MutableState<String>,
    val idState: MutableState<Long>
) : (String, Long) -> Unit {
  override fun invoke(name: String, id: Long) {
    // Name and id are both written before the controller call, so it sees both.
    nameState.value = name
    updateIdState(idState, id)
    l2.d0_2.a(controller)
  }
}
