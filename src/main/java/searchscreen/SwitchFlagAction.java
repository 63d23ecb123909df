/*
 * Packs several no-argument callbacks into one Function0, chosen by $switch_field with f$0 cast
 * per branch. Branch 0 sends PayClicked to the service screen's view model. The others forward a
 * chat action, test the current profile id, return a store owner, flip a Boolean state or call
 * tq3.y5.
 */
package searchscreen;

import app.screens.SupportViewModel2;
import app.fenbefen.FenbefenMainFragment;
import app.uistate.ChatInputAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ru.dalmenix.search2.dao.CurrentProfileProvider;
import service.invisible.ui.ServiceInvisibleStateUi;
import yads.tq3;

public final class SwitchFlagAction implements Function0 {
    public final int $switch_field;
    public final Object f$0;

    public SwitchFlagAction(int i, Object obj) {
        this.$switch_field = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        boolean hasProfile;
        int i = this.$switch_field;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                ln.k_2<Object>[] properties = ServiceInvisibleFragment.propertyDelegates;
                ((ServiceInvisibleFragment) obj).getViewModel().handleAction(ServiceInvisibleStateUi.ServiceInvisibleAction.PayClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((Function1) obj).invoke(ChatInputAction.Type2.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                SupportViewModel2 supportViewModel2 = (SupportViewModel2) obj;
                // Compares the current profile's id with 0: id 0 gives false, and any other id,
                // including negative ones, gives true.
                hasProfile = ((CurrentProfileProvider) supportViewModel2.ownerProfileDelegate.a(SupportViewModel2.delegates[2])).getCurrentProfile().id != 0;
                return Boolean.valueOf(hasProfile);
            case 3:
                return ((FenbefenMainFragment) obj).secondStoreOwner;
            case 4:
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) obj;
                // Toggles the stored flag, for example false becomes true; the value must be a
                // non-null Boolean or the cast and unboxing fail.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                return tq3.y5((tq3) obj);
        }
    }
}
