/*
 * Routes the outcome of a client request to the holder's view model: a failure is posted to its
 * error events, and a success posts to its empty events and its page events.
 */
package ru.dalmenix.search2.repositories

import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import app.ui.profile.AuthorFeedsHolder

class AuthorFeedsCallback(val presenter: AuthorFeedsHolder) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        presenter.viewModel.errorEvents.postValue(error)
    }

    override fun onSuccess() {
        presenter.viewModel.run {
            emptyEvents.postValue(true)
            // The page event carries a string resource id rather than finished text.
            pageEvents.postValue(R.string.author_feeds_added_to_favorites)
        }
    }
}
