/*
 * Collects the draft's rows, in order, into the content list that the post type screen receives
 * together with the user id.
 */
package app.feeds.create

import android.view.View
import app.createpost.adapter.CreatePostAdapter
import app.links.ServiceDelegate
import app.media.queue.UploadItem
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity
import ru.dalmenix.search2.commands.UpdatePostCommand

/**
 * The create button: the draft's content (non-blank text blocks, uploaded photos and videos) goes
 * to the post type screen, whose result (request 33) closes this one.
 */
class NextStepClickListener(private val activity: CreatePostActivity) : View.OnClickListener {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onClick(view: View) {
        val content = ArrayList<UpdatePostCommand.Content>()
        // Rows keep their adapter order. An upload with no contentId adds nothing; one with a
        // youtubeId becomes a video and any other a photo. Rows of other types are skipped.
        activity.adapter.items.forEach { item ->
            when (item) {
                is CreatePostAdapter.TextItem -> if (item.text.isNotBlank()) {
                    content.add(UpdatePostCommand.Content.ofText(item.text))
                }
                is UploadItem -> item.contentId?.let { id ->
                    content.add(
                        if (item.youtubeId != null) UpdatePostCommand.Content.ofVideo(id)
                        else UpdatePostCommand.Content.ofPhoto(id)
                    )
                }
            }
        }
        // The list can be empty when every row was blank or lacked a contentId, and it is still
        // sent.
        transition.openSelectPostType(activity, 33, activity.viewModel.userId, content)
    }
}
