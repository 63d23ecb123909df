package photoviewer3

import androidx.compose.runtime.d2_2
import ru.dalmenix.search2.repositories.PhotoRepository

class SelectItemAction(
    val item: PhotoRepository.Comment,
    val selectedState: d2_2<PhotoRepository.Comment>
) : () -> Unit {
  /**
   * Replaces any previously selected comment with the one captured at construction.
   */
  override fun invoke() {
    selectedState.value = item
  }
}
