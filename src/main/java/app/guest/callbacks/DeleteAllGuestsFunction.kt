/*
 * Runs with no arguments against a GuestsTabsViewModel receiver and asks the guests repository's
 * client to delete all guests, with an InGuestListCallback on that repository as the callback.
 */
package app.guest.callbacks

import kotlin.Unit
import kotlin.jvm.functions.Function0
import ru.dalmenix.search2.commands.DeleteAllGuestsCommand
import ru.dalmenix.search2.repositories.InGuestListCallback

class DeleteAllGuestsFunction(
   arity: Int,
   receiver: Any?,
   owner: Class<*>,
   name: String,
   signature: String,
   flags: Int,
) : kotlin.jvm.internal.k_2(arity, receiver, owner, name, signature, flags), Function0<Any> {
   override fun invoke(): Any {
       // The receiver must be a GuestsTabsViewModel, or this cast throws ClassCastException.
       val guestsRepo = (receiver as GuestsTabsViewModel).guestsRepo
       guestsRepo.client.request(guestsRepo, DeleteAllGuestsCommand(), InGuestListCallback(guestsRepo))
       return Unit
   }
}
