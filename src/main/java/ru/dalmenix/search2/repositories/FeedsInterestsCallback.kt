/*
 * Handles the reply to an interests command for a batch of feed items. Failure only clears the
 * repository's loading flag. Success stores the interests, passes them with the items' posts to
 * attachInterests, then calls updateFeeds.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.InterestsCommand
import ru.dalmenix.repositories.FeedsDataRepository
import ru.dalmenix.search2.data.feed.FeedListData

internal class FeedsInterestsCallback(
    private val repository: FeedsRepository,
    private val command: InterestsCommand,
    private val feeds: List<FeedListData>,
    private val position: Int,
    private val mode: Int
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        repository.isLoading.value = false
    }

    override fun onSuccess() {
        val dataRepository: FeedsDataRepository = repository.dataRepository
        dataRepository.interests = command.interests

        val posts = feeds.mapTo(ArrayList(feeds.size)) {
            it.post
        }
        // Runs before updateFeeds so the posts already carry the interests when the feeds are
        // stored.
        FeedsRepository.attachInterests(posts, command.interests)

        // The flag is true only when mode is 0.
        dataRepository.updateFeeds(position, feeds, mode == 0)
    }
}
