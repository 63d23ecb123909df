package app.feed.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.client.api.TaborError;

import account.TransitionManager;

public final class FeedErrorHandler implements Function1 {
    public final PostFragment fragment;

    public FeedErrorHandler(PostFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        TaborError error = (TaborError) value;
        TransitionManager transitionManager = fragment.getTransition();
        // Every TaborError passed in is shown on this same fragment through the transition manager.
        // Only Unit is returned.
        transitionManager.showFragmentError(fragment, error);
        return Unit.INSTANCE;
    }
}
