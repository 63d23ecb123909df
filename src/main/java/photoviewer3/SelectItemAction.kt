package photoviewer3

import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.repositories.PhotoRepository

class SelectItemAction(
    val item: PhotoRepository.Comment,
    val selectedState: MutableState<PhotoRepository.Comment>
) : () -> Unit {
  /**
   * Replaces any previously selected comment with the one captured at construction.
   */
  override fun invoke() {
    selectedState.value = item
  }
}
