/*
 * One click listener serves two screens, chosen by kind. Kind 0 opens the interests screen from
 * the user tests fragment, and any other kind saves the post being edited in EditPostActivity. The
 * target must match the kind, or the cast fails.
 */
package ui.tests

import android.view.View
import account.TransitionManager
import app.feeds.editpost.EditPostAdapter
import app.media.queue.UploadItem
import editpost.InterestActionCallback
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity
import ru.dalmenix.search2.commands.UpdatePostCommand
import wp.StringUtils2

class TestsClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                val f = target as UserTestsFragment
                val transition: TransitionManager = f.managerDelegate.getValue(UserTestsFragment.delegates[0])
                val activity = f.requireActivity()
                transition.openInterestsScreen(activity)
            }
            else -> {
                val self = target as EditPostActivity
                val content = ArrayList<UpdatePostCommand.Content>()
                // Walks the editor items in order, so the saved content keeps the on-screen order;
                // items of other types are skipped.
                for (i in 0 until self.adapter.getItems().size) {
                    when (val item = self.adapter.getItems()[i]) {
                        is EditPostAdapter.TextItem -> if (!StringUtils2.isBlank(item.getText())) {
                            content.add(UpdatePostCommand.Content.CREATOR.ofText(item.getText()))
                        }
                        is UploadItem -> {
                            val upload = item
                            // Uploads with a subtitle are sent as video and all others as photo; a
                            // null size throws here.
                            val uid = if (upload.hasSubtitle()) UpdatePostCommand.Content.CREATOR
                                .ofVideo(upload.getSize()!!) else UpdatePostCommand.Content.CREATOR.ofPhoto(upload.getSize()!!)
                            content.add(uid)
                        }
                    }
                }
                // Nothing is sent until the view model reports that it is loaded.
                if (self.viewModel.isLoaded()) {
                    // The interest id is null when no interest is selected.
                    self.viewModel.getFeedsRepo8().updatePost(
                        self.viewModel.getFeedId(), self.viewModel.getPostType()!!,
                        content, self.viewModel.getSelectedInterest()?.getInterestId(),
                        InterestActionCallback(self.viewModel)
                    )
                }
            }
        }
    }
}
