package app.feed3;

import android.view.View;

import account.TransitionManager;

/**
 * Each click opens post creation for request 22 through TransitionManager, with the held fragment
 * as the host.
 */
public final class RequestClickListener implements View.OnClickListener {
    public final MyFeedsFragment fragment;

    public RequestClickListener(MyFeedsFragment myFeedsFragment) {
        this.fragment = myFeedsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getTransition().openCreatePost(fragment, 22);
    }
}
