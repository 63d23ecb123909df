/*
 * Function1 callback that ignores its argument, forwards a back press to the activity of the held
 * PostFragment, then returns Unit.
 */
package app.feed.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.util.s_2;
import kotlin.reflect.KProperty;

public final class BackPressedAction implements Function1 {
    public final PostFragment fragment;

    public BackPressedAction(PostFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Void unused = (Void) obj;
        KProperty<Object>[] kPropertyArr = PostFragment.$$delegatedProperties;
        s_2 activity = this.fragment.getActivity();
        // With no activity attached, the call is skipped and the callback still returns Unit.
        if (activity != null) {
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
