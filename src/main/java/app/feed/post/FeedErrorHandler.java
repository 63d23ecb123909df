package app.feed.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.client.api.TaborError;

import account.TransitionManager;
import kotlin.reflect.KProperty;

public final class FeedErrorHandler implements Function1 {
    public final PostFragment fragment;

    public FeedErrorHandler(PostFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TaborError error = (TaborError) obj;
        KProperty<Object>[] kPropertyArr = PostFragment.$$delegatedProperties;
        PostFragment feedFragment = this.fragment;
        feedFragment.getTransitionManager8();
        // Every TaborError passed in is shown on this same fragment through the static helper.
        // Only Unit is returned.
        TransitionManager.showFragmentError(feedFragment, error);
        return Unit.INSTANCE;
    }
}
