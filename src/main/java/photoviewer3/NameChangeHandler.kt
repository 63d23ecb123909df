package photoviewer3

import androidx.compose.runtime.d2_2

class NameChangeHandler(
    val controller: l2.d0_2,
    val nameState: d2_2<String>,
    val idState: d2_2<Long>
) : (String, Long) -> Unit {
  override fun invoke(name: String, id: Long) {
    // Name and id are both written before the controller call, so it sees both.
    nameState.value = name
    updateIdState(idState, id)
    l2.d0_2.a(controller)
  }
}
