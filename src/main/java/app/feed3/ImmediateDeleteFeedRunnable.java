/*
 * Deletes one post through the feeds repository as soon as it runs, with a DeleteFeedCallback tied
 * to the same view model and post id.
 */
package app.feed3;

import ru.dalmenix.search2.repositories.FeedsRepository;

public final class ImmediateDeleteFeedRunnable implements Runnable {
    public final MyFeedsFragment fragment;
    public final long postId;

    public ImmediateDeleteFeedRunnable(MyFeedsFragment myFeedsFragment, long postId) {
        this.fragment = myFeedsFragment;
        this.postId = postId;
    }

    @Override
    public final void run() {
        // Read at run time, so the view model the fragment holds when this runs is used.
        FeedViewModel viewModel = fragment.getViewModel();
        FeedsRepository feedsRepository = viewModel.getFeedsRepo();
        long postId = this.postId;
        feedsRepository.deletePost(postId, new DeleteFeedCallback(viewModel, postId));
    }
}
