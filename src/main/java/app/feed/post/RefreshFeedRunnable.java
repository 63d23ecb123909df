package app.feed.post;

import ln.k_2;

public final class RefreshFeedRunnable implements Runnable {
    public final PostFragment fragment;

    public RefreshFeedRunnable(PostFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        k_2<Object>[] kPropertyArr = PostFragment.$$delegatedProperties;
        // Running this calls copyLinkId on the fragment. Nothing here reloads data.
        this.fragment.copyLinkId();
    }
}
