package app.feed.post;

public final class DeletePostRunnable implements Runnable {
    public final PostViewModel viewModel;

    public DeletePostRunnable(PostViewModel postViewModel) {
        this.viewModel = postViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Deletes the post by the view model's postId. The PostDeletedCallback is built with the
        // same view model.
        viewModel.getFeedsRepo().deletePost(viewModel.getPostId(), new PostDeletedCallback(viewModel));
    }
}
