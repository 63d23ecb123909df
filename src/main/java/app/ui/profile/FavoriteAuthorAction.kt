/*
 * Runs a no-argument action chosen by kind. Kind 0 works on a UserFeedsFragment's view model:
 * depending on emptyEvents.e(), it sends either a delete-from-favorites or an add-to-favorites
 * command for the author id. Both commands go through the commands repository's client, each with
 * its own callback, and the action returns Unit. Any other kind returns the result of tq3.P7, with
 * target cast to tq3.
 */
package app.ui.profile

import ru.dalmenix.search2.commands.AddAuthorToFavoritesCommand
import ru.dalmenix.search2.commands.DeleteAuthorFromFavoritesCommand
import ru.dalmenix.search2.repositories.AuthorFeedsCallback
import ru.dalmenix.search2.repositories.RemoveFavoriteCallback

import yads.tq3

class FavoriteAuthorAction(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val this_ = target as UserFeedsFragment
                val i = this_.viewModel
                val authorId = i.authorId

                // Only an exact true takes the delete branch; false or null both send the add
                // command.
                if (i.emptyEvents.e() == true) {
                    val repository = i.commandsRepo
                    repository.client.request(
                        repository,
                        DeleteAuthorFromFavoritesCommand(authorId),
                        RemoveFavoriteCallback(RemoveFromFavoritesHandler(i))
                    )
                } else {
                    val repository = i.commandsRepo
                    repository.client.request(
                        repository,
                        AddAuthorToFavoritesCommand(authorId),
                        AuthorFeedsCallback(ViewModelHolder(i))
                    )
                }

                return Unit
            }

            else -> return tq3.P7(target as tq3)
        }
    }
}
