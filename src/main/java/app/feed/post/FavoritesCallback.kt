/*
 * Handles removal of a post from favorites: on success it sends false to favoriteEvent and a
 * string resource id to totalCountEvent, and errors go to errorEvent.
 */
package app.feed.post

import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.ApiClient

/**
 * Колбэк удаления поста из избранного.
 */
internal class FavoritesCallback(private val viewModel: PostViewModel) : ApiClient.CompletionCallback {
    override fun onSuccess() {
        viewModel.favoriteEvent.j(false)
        viewModel.totalCountEvent.j(R.string.feeds_post_removed_from_favorites)
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvent.j(error)
    }
}
