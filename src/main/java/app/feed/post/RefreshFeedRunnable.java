package app.feed.post;


public final class RefreshFeedRunnable implements Runnable {
    public final PostFragment fragment;

    public RefreshFeedRunnable(PostFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Running this calls copyLinkId on the fragment. Nothing here reloads data.
        this.fragment.copyLinkId();
    }
}
