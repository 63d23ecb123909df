/*
 * Callback that writes its captured comment into selectedState; invoking it again writes the same
 * value.
 */
package photoviewer3

import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.repositories.PhotoDetailsRepository

class SelectItemAction(
    val item: PhotoDetailsRepository.Comment,
    val selectedState: MutableState<PhotoDetailsRepository.Comment>
) : () -> Unit {
  override fun invoke() {
    selectedState.value = item
  }
}
