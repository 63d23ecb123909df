package app.feed.post;


public final class CopyLinkIdRunnable implements Runnable {
    public final PostFragment fragment;

    public CopyLinkIdRunnable(PostFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Copies the post link to the clipboard through the fragment.
        this.fragment.copyLinkId();
    }
}
