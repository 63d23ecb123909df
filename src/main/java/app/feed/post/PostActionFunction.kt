/*
 * Runs one action chosen by type. Type 0 toggles the post's favorite mark through the feeds
 * repository client. Other types hand the target to static helpers and return their result. Unlike
 * PostViewModel.changePostLikedStatus, type 0 wraps its own result callbacks in the repository's
 * FavoriteAddCallback or RemoveFavoritePostCallback together with the post id.
 */
package app.feed.post

import ru.dalmenix.search2.commands.AddPostToFavoritesCommand
import ru.dalmenix.search2.commands.DeletePostFromFavoritesCommand
import ru.dalmenix.search2.repositories.FavoriteAddCallback
import ru.dalmenix.search2.repositories.RemoveFavoritePostCallback
import yads.l15
import yads.tq3
import yads.x95

class PostActionFunction(private val type: Int, private val target: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.type) {
            0 -> {
                val f = target as PostFragment
                val viewModel = f.postViewModel
                val postId = viewModel.postId
                // Only a stored true counts as favorite, so a null value, as before
                // loadFavoriteStatus has run, takes the add branch.
                if (viewModel.favoriteEvent.value == true) {
                    val feedsRepo = viewModel.feedsRepo
                    val callback = FavoriteRemovedCallback(viewModel)
                    val command = DeletePostFromFavoritesCommand(postId)
                    feedsRepo.client.request(feedsRepo, command, RemoveFavoritePostCallback(feedsRepo, postId, callback))
                } else {
                    val feedsRepo = viewModel.feedsRepo
                    val callback = FavoriteAddedCallback(viewModel)
                    val command = AddPostToFavoritesCommand(postId)
                    feedsRepo.client.request(feedsRepo, command, FavoriteAddCallback(feedsRepo, postId, callback))
                }
                return Unit
            }
            // Here and below, target must be of the branch's class or the cast throws
            // ClassCastException.
            1 -> return tq3.T8(target as tq3)
            else -> return x95.a(target as l15)
        }
    }
}
