/*
 * Packs several no-argument callbacks into one Function0, chosen by $switch_field with f$0 cast to
 * the type each branch needs. Branch 0 sends InfoClicked to the service screen's view model. The
 * others build an rm.o_2 value, count images, call registerInActivity on a fragment, call
 * RefillAnalytics.fromSharedData, or call tq3.w5.
 */
package searchscreen;

import app.screens.SupportViewModel;
import app.screens.SupportViewModel2;
import app.fenbefen.FenbefenMainFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.dalmenix.search2.utils.RefillAnalytics;
import ru.dalmenix.search2.utils.utils.SharedDataService;
import service.invisible.ui.ServiceInvisibleStateUi;
import yads.tq3;

public final class SwitchSupplier implements Function0 {
    public final int $switch_field;
    public final Object f$0;

    public SwitchSupplier(int i, Object obj) {
        this.$switch_field = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$switch_field;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                ln.k_2<Object>[] properties = ServiceInvisibleFragment.propertyDelegates;
                ((ServiceInvisibleFragment) obj).getViewModel().handleAction(ServiceInvisibleStateUi.ServiceInvisibleAction.InfoClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                i1.n_2 state = (i1.n_2) obj;
                // Builds a fresh rm.o_2 on every call from state.e() and the current value of
                // state.h, so nothing is cached between calls.
                return new rm.o_2(state.e(), state.h.getValue());
            case 2:
                SupportViewModel2.ImageState imageState = (SupportViewModel2.ImageState) obj;
                int stable = SupportViewModel.stable;
                // Returns the image count at the time of the call, for example 0 for an empty
                // list.
                return Integer.valueOf(imageState.images.size());
            case 3:
                FenbefenMainFragment fenbefenMainFragment = (FenbefenMainFragment) obj;
                ln.k_2<Object>[] fenbefenProperties = FenbefenMainFragment.delegatedProperties16;
                fenbefenMainFragment.registerInActivity();
                return Unit.INSTANCE;
            case 4:
                return RefillAnalytics.fromSharedData((SharedDataService) obj);
            default:
                return tq3.w5((tq3) obj);
        }
    }
}
