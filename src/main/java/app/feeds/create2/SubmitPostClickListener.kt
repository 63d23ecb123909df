/*
 * Submits the post on click by passing the content list from the launching intent, the chosen post
 * type and an optional interest to the feeds repository. The result is reported through
 * PostSubmitCallback.
 */
package app.feeds.create2

import android.os.Parcelable
import android.view.View
import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity
import ru.dalmenix.structures.feed.post.PostType

class SubmitPostClickListener(
    private val activity: SelectPostTypeActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Without the content extra, the click does nothing.
        val items = activity.intent.getParcelableArrayListExtra<Parcelable>("extra.CONTENT") ?: return
        val viewModel = activity.viewModel
        // An interest is sent only for PUBLIC posts; any other type sends null.
        val interestId = activity.binding.interestsWidget.selectedId.takeIf { viewModel.postType == PostType.PUBLIC }
        // postType must already be set, or the !! throws.
        viewModel.feedsRepo.updatePost(viewModel.userId, viewModel.postType!!, ArrayList<Any>(items), interestId, PostSubmitCallback(viewModel))
    }
}
