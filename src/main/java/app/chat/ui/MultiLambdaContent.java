/*
 * Two-argument callback that picks one of three unrelated behaviors by kind. Kind 0 adds a float
 * delta to a float state and caps the result at 0. Kind 1 composes the call history list screen.
 * Any other kind returns the result of ig6.a. Cases 0 and 1 return Unit.
 */
package app.chat.ui;

import java.util.List;

import kotlin.Unit;

import mint.dating.R;

import app.ads.NativeAdsListFragment;

import app.calls.CallHistoryFragment;

import yads.ig6;
import yads.sh0;

public final class MultiLambdaContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    public MultiLambdaContent(int i, Object obj) {
        this.target = obj;
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p1.a2_2 floatState = (p1.a2_2) this.target;
                b3.f0_2 mutationScope = (b3.f0_2) obj;
                float floatValue = ((Float) obj2).floatValue();
                // Cap at zero: current -10 with delta 4 gives -6; current -3 with delta 5 would
                // give 2, so it is stored as 0. The value can fall without limit but never rises
                // above 0 here.
                float min = Math.min(floatState.e() + floatValue, 0.0f);
                // mutationScope.a() is called before the new value is written to floatState.
                mutationScope.a();
                floatState.r(min);
                return Unit.INSTANCE;
            case 1:
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) this.target;
                p1.o_2 composer = (p1.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                ln.k_2<Object>[] kPropertyArr = CallHistoryFragment.$$delegatedProperties;
                // Same flag check as the content classes; a rejected check only calls
                // composer.P().
                if (composer.w(intValue & 1, (intValue & 3) != 2)) {
                    // Arguments: the view model's current items, status and refreshing value, and
                    // an empty state built from pic_dialog_secure and
                    // fragment_calls_empty_history, followed by null and flags 0 and 48.
                    callHistoryFragment.ListScreen((List) callHistoryFragment.getViewModel().listState.items.getValue(),
                            callHistoryFragment.getViewModel().listState.getStatus(),
                            (Boolean) callHistoryFragment.getViewModel().listState.refreshing.getValue(),
                            new NativeAdsListFragment.EmptyData(R.drawable.pic_dialog_secure, null, R.string.fragment_calls_empty_history, false, null, 238),
                            null, composer, 0, 48);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            default:
                ig6 ig6Var = (ig6) this.target;
                // obj must be an sh0 and obj2 a Boolean; whatever ig6.a returns is returned as-is.
                return ig6.a(ig6Var, (sh0) obj, ((Boolean) obj2).booleanValue());
        }
    }
}
