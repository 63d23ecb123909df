/*
 * Four branches on $arity, each casting the receiver to a different type. 0 sends AddPhoto to a
 * callback, and 1 dispatches AdvancedSearchClicked through a SearchMainFragment's view model. 2
 * returns tq3.w6 of the receiver. Any other value reads a profile id from a
 * NewStatusCommentListFragment's arguments and returns it boxed as a Long.
 */
package app.fenbefen;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dramevia.SympathyAction;

import app.search.focus.SearchMainFragment;
import search.filters.SearchMainStateUi;
import app.status.NewStatusCommentListFragment;

import yads.tq3;

public final class FragmentArgumentFunction implements Function0 {
    public final int $arity;
    public final Object receiver;

    public FragmentArgumentFunction(int i, Object obj) {
        this.$arity = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                ((Function1) this.receiver).invoke(SympathyAction.AddPhoto.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                SearchMainFragment searchMainFragment = (SearchMainFragment) this.receiver;
                ln.k_2<Object>[] searchProperties = SearchMainFragment.delegatedProperties;
                searchMainFragment.getSearchViewModel().dispatch(SearchMainStateUi.SearchAction.AdvancedSearchClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                return tq3.w6((tq3) this.receiver);
            default:
                // The fragment is held as its Fragment supertype, which is all that getArguments
                // needs.
                Fragment fragment = (NewStatusCommentListFragment) this.receiver;
                ln.k_2<Object>[] commentProperties = NewStatusCommentListFragment.delegatedProperties;
                BaseBundle arguments = fragment.getArguments();
                // With no arguments bundle the id is 0. With a bundle but no PROFILE_ID_ARG key,
                // getLong also returns 0, so callers cannot tell a missing id from an id of 0.
                return Long.valueOf(arguments != null ? arguments.getLong("PROFILE_ID_ARG") : 0L);
        }
    }
}
