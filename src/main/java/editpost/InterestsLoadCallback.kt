/*
 * First step of loading: it receives the interests, then asks the repository for the post itself.
 * The post is loaded only after the interests are stored, since PostLoadCallback looks up the
 * selected interest among them.
 */
package editpost

import app.feed.InterestSorter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.repositories.FeedsRepository

class InterestsLoadCallback(private val viewModel: EditPostViewModel) : FeedsRepository.InterestsCallback {

    override fun onLoaded(interests: List<InterestData>) {
        viewModel.apply {
            // Sorted with InterestSorter.byInterest and copied into a new list, which replaces the
            // earlier one.
            this.interests = ArrayList(interests.sortedWith(InterestSorter.byInterest))
            feedsRepo.loadPost(
                postId = feedId,
                interests = this.interests,
                callback = PostLoadCallback(this)
            )
        }
    }

    override fun onError(e: TaborError) {
        viewModel.errors.value = e
    }
}
