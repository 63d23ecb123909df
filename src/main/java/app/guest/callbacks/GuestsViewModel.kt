package app.guest.callbacks

import androidx.lifecycle.ViewModel
import app.links.ServiceDelegate
import ru.dalmenix.search2.repositories.GuestsRepository

class GuestsViewModel : ViewModel() {
  /**
   * Looked up through ServiceDelegate by class rather than passed in.
   */
  private val guestsRepository by ServiceDelegate(GuestsRepository::class.java)
}
