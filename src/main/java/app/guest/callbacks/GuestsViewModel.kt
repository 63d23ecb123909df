package app.guest.callbacks

import androidx.lifecycle.ViewModel
import app.links.ServiceDelegate
import ru.dalmenix.search2.commands.DeleteAllGuestsCommand
import ru.dalmenix.search2.repositories.GuestsRepository
import ru.dalmenix.search2.repositories.InGuestListCallback

class GuestsViewModel : ViewModel() {
  /**
   * Looked up through ServiceDelegate by class rather than passed in.
   */
  val guestsRepo by ServiceDelegate(GuestsRepository::class.java)

  /**
   * Deletes every incoming guest on the server; on success the stored incoming list is cleared.
   */
  fun deleteInGuests() {
    val repo = guestsRepo
    repo.client.request(repo, DeleteAllGuestsCommand(), InGuestListCallback(repo))
  }
}
