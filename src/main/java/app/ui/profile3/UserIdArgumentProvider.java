/*
 * Supplies a value by tag: tag 0 reads the user id argument of a HeartOfferedFragment, and any
 * other tag returns tq3.V5 for the target.
 */
package app.ui.profile3;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class UserIdArgumentProvider implements Function0 {

    public final int tag;

    public final Object target;

    public UserIdArgumentProvider(int i, Object obj) {
        this.tag = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.tag;
        Object obj = this.target;
        switch (i) {
            case 0:
                HeartOfferedFragment heartOfferedFragment = (HeartOfferedFragment) obj;
                ln.k_2<Object>[] kPropertyArr = HeartOfferedFragment.delegates;
                BaseBundle arguments = heartOfferedFragment.getArguments();
                // The result is -1 both when the fragment has no arguments and when the bundle
                // lacks USER_ID_ARG, so callers cannot tell those cases apart. Either way the
                // value is boxed to Long.
                return arguments != null ? arguments.getLong("USER_ID_ARG", -1L) : -1L;
            default:
                return tq3.V5((tq3) obj);
        }
    }
}
