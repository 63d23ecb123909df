/*
 * Callback that re-invokes IntroDialog on each call. It passes the composer it is given together
 * with the badge info, action callback, top and bottom content and dismiss callback captured at
 * construction.
 */
package app.compose.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.flow.BadgeInfo;

public final class ScreenStateLambda implements en.n_2 {
    public final BadgeInfo badgeInfo;
    public final en.n_2 bottomContent;
    public final Function0 onDismiss;
    public final Function1 onAction;
    public final en.n_2 topContent;

    public ScreenStateLambda(BadgeInfo badgeInfo, Function1 function1, en.n_2 function2, en.n_2 function22, Function0 function0, int i) {
        this.badgeInfo = badgeInfo;
        this.onAction = function1;
        this.topContent = function2;
        this.bottomContent = function22;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        o_2 composer = (o_2) obj;
        // IntroDialog receives g3_2.a(1) on every call, whatever integer arrives as the second
        // argument.
        int updateChangedFlags = g3_2.a(1);
        IntroDialogKt.IntroDialog(this.badgeInfo, this.onAction, this.topContent, this.bottomContent, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
