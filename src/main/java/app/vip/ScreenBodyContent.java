/*
 * Builds VipScreenKt.VipScreen for a VipBenefitsFragment when w(...) returns true, and otherwise
 * calls P(). VipScreen receives the fragment's AbstractVipViewModel and three callbacks built
 * around the fragment. Each callback is either the object returned by G() or a new one handed to
 * x(). They are handled in a fixed order (FaqSectionsCallback, SwitchedAction, SwitchedFunction2)
 * and cast to Function1, Function0 and en.n_2 to fit VipScreen's parameters.
 */
package app.vip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.repositories.FaqSectionsCallback;
import app.actions.SwitchedAction;
import app.actions.SwitchedFunction2;
import app.vip2.VipScreenKt;

public final class ScreenBodyContent implements en.n_2 {
    public final VipBenefitsFragment state;

    public ScreenBodyContent(VipBenefitsFragment vipBenefitsFragment) {
        this.state = vipBenefitsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composable = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        int i = VipBenefitsFragment.initialValue;
        if (composable.w(intValue & 1, (intValue & 3) != 2)) {
            // The view model is taken from the fragment's viewModel holder through getValue() on
            // every pass.
            AbstractVipViewModel abstractVipViewModel = (AbstractVipViewModel) this.state.viewModel.getValue();
            boolean changed = composable.I(this.state);
            VipBenefitsFragment vipBenefitsFragment = this.state;
            VipBenefitsFragment vipBenefitsFragment2 = this.state;
            Object valueFactory = composable.G();
            p1.o_2.a_2.a emptySlot = p1.o_2.a_2.a;
            // Callbacks are remembered and recreated only when the fragment changes
            if (changed || valueFactory == emptySlot) {
                // A callback is rebuilt when I(this.state) is true or G() returned the sentinel
                // p1.o_2.a_2.a; otherwise the earlier object is reused. The leading 3 is passed as
                // is to FaqSectionsCallback with the fragment.
                valueFactory = new FaqSectionsCallback(3, vipBenefitsFragment2);
                composable.x(valueFactory);
            }
            final Function1 function1 = (Function1) valueFactory;
            boolean changed2 = composable.I(this.state);
            Object valueFactory2 = composable.G();
            // Same reuse test for the second callback, where SwitchedAction gets the number 2 with
            // the fragment.
            if (changed2 || valueFactory2 == emptySlot) {
                valueFactory2 = new SwitchedAction(2, vipBenefitsFragment);
                composable.x(valueFactory2);
            }
            final Function0 function0 = (Function0) valueFactory2;
            boolean changed3 = composable.I(this.state);
            VipBenefitsFragment vipBenefitsFragment3 = this.state;
            Object valueFactory3 = composable.G();
            // Same reuse test for the third callback, where SwitchedFunction2 gets the number 1
            // with the fragment.
            if (changed3 || valueFactory3 == emptySlot) {
                valueFactory3 = new SwitchedFunction2(1, vipBenefitsFragment3);
                composable.x(valueFactory3);
            }
            // The third object is cast to en.n_2, and the flags argument is 0.
            VipScreenKt.VipScreen(abstractVipViewModel, function1, function0, (en.n_2) valueFactory3, composable, 0);
        } else {
            composable.P();
        }
        return Unit.INSTANCE;
    }
}
