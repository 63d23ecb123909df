/*
 * Packs several no-argument callbacks into one Function0, chosen by $switch_field with f$0 cast
 * per branch. Branch 0 sends InfoDialogDismissed to the service screen's view model. The others
 * return a store owner, call nq0.d or tq3.x5, or forward OpenVip to a Function1.
 */
package searchscreen;

import app.fenbefen.FenbefenMainFragment;
import app.dramevia.SympathyAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import service.invisible.ui.ServiceInvisibleStateUi;
import yads.nq0;
import yads.tq3;

public final class SwitchThunk implements Function0 {
    public final int $switch_field;
    public final Object f$0;

    public SwitchThunk(int i, Object obj) {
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
                ((ServiceInvisibleFragment) obj).getViewModel().handleAction(ServiceInvisibleStateUi.ServiceInvisibleAction.InfoDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return ((FenbefenMainFragment) obj).firstStoreOwner;
            case 2:
                return nq0.d((nq0) obj);
            case 3:
                return tq3.x5((tq3) obj);
            // Any selector outside 0–3 lands here, so f$0 must then be a Function1.
            default:
                ((Function1) obj).invoke(SympathyAction.OpenVip.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
