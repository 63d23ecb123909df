/*
 * Builds VipScreenKt.VipScreen for a VipCloudsSubscribeFragment when w(...) returns true, and
 * otherwise calls P(). VipScreen receives the view model from getVipViewModel() and three
 * callbacks built around the fragment. Each callback is either the object G() returns or a new one
 * handed to x(). They are handled in a fixed order (SwitchedCallback, a0.i2_2, DialogStateUpdater)
 * and cast to Function1, Function0 and en.n_2 for VipScreen.
 */
package app.vip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks.SwitchedCallback;
import app.chat2.DialogStateUpdater;
import app.vip2.VipScreenKt;

public final class ScreenListContent implements en.n_2 {
    public final VipCloudsSubscribeFragment state;

    public ScreenListContent(VipCloudsSubscribeFragment vipCloudsSubscribeFragment) {
        this.state = vipCloudsSubscribeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composable = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        int i = VipCloudsSubscribeFragment.ZERO_INDEX;
        if (composable.w(intValue & 1, (intValue & 3) != 2)) {
            // Unlike ScreenBodyContent, the view model comes from a getter on the fragment rather
            // than a lazy holder.
            AbstractVipViewModel vipViewModel = this.state.getVipViewModel();
            boolean changed = composable.I(this.state);
            VipCloudsSubscribeFragment vipCloudsSubscribeFragment = this.state;
            VipCloudsSubscribeFragment vipCloudsSubscribeFragment2 = this.state;
            Object valueFactory = composable.G();
            p1.o_2.a_2.a emptySlot = p1.o_2.a_2.a;
            // Callbacks are remembered and recreated only when the fragment changes
            if (changed || valueFactory == emptySlot) {
                // A callback is rebuilt when I(this.state) is true or G() returned the sentinel
                // p1.o_2.a_2.a; otherwise the earlier object is reused. SwitchedCallback gets the
                // number 1 with the fragment.
                valueFactory = new SwitchedCallback(1, vipCloudsSubscribeFragment2);
                composable.x(valueFactory);
            }
            final Function1 function1 = (Function1) valueFactory;
            boolean changed2 = composable.I(this.state);
            Object valueFactory2 = composable.G();
            if (changed2 || valueFactory2 == emptySlot) {
                // Same reuse test for the second callback, where a0.i2_2 gets the number 1 with
                // the fragment.
                valueFactory2 = new a0.i2_2(1, vipCloudsSubscribeFragment);
                composable.x(valueFactory2);
            }
            final Function0 function0 = (Function0) valueFactory2;
            boolean changed3 = composable.I(this.state);
            VipCloudsSubscribeFragment vipCloudsSubscribeFragment3 = this.state;
            Object valueFactory3 = composable.G();
            if (changed3 || valueFactory3 == emptySlot) {
                // Same reuse test for the third callback, where DialogStateUpdater takes only the
                // fragment.
                valueFactory3 = new DialogStateUpdater(vipCloudsSubscribeFragment3);
                composable.x(valueFactory3);
            }
            // The third object is cast to en.n_2, and the flags argument is 0.
            VipScreenKt.VipScreen(vipViewModel, function1, function0, (en.n_2) valueFactory3, composable, 0);
        } else {
            composable.P();
        }
        return Unit.INSTANCE;
    }
}
