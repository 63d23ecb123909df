/*
 * Replays ComplaintViewModel.Content with the view model, retry flag, host, NavItem and result
 * callback captured at construction. invoke casts its first argument to Composer and ignores its
 * second. The changed mask is always 1 run through updateChangedFlags, so every replay uses the
 * same mask whatever flags the constructor received.
 */
package app.flow2;

import androidx.fragment.app.u_2;

import app.ads.nativead.NavItem;
import app.userprofile.UserProfileViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RetryBinder implements Function2 {

    public final UserProfileViewModel source;

    public final boolean retry;

    public final u_2 host;

    public final NavItem options;

    public final Function1 onResult;

    public RetryBinder(UserProfileViewModel source, boolean retry, u_2 host, NavItem options, Function1 onResult, int flags) {
        this.source = source;
        this.retry = retry;
        this.host = host;
        this.options = options;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ComplaintViewModel.Content(this.source, this.retry, this.host, this.options, this.onResult, composer, changed);
        return Unit.INSTANCE;
    }
}
