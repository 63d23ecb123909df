/*
 * Handles the result of adding a post to favorites: on success the post id is stored in the
 * owner's data repository and the view model gets a favorite event and a message; on failure it
 * gets the error.
 */
package ru.dalmenix.search2.repositories

import app.feed.post.PostViewModelRef
import app.util.ListFactory
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class FavoriteAddCallback(
    private val owner: FeedsRepository,
    private val postId: Long,
    private val viewModel: PostViewModelRef
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        owner.dataRepository.addFavorites(ListFactory.of(postId))
        viewModel.viewModel.favoriteEvent.j(true)
        viewModel.viewModel.totalCountEvent.j(R.string.feeds_post_added_to_favorites)
    }

    override fun onFailure(e: TaborError) {
        viewModel.viewModel.errorEvent.j(e)
    }
}
