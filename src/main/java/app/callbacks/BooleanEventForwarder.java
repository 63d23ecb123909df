/*
 * Wraps a boolean callback as a profile action. Each call unboxes the Boolean, pairs it with the
 * captured view model's partnerId in a TogglePartner action, and passes that action to the stored
 * callback.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.vo.ProfileVO;

import app.userprofile.ProfileActionsFragment;

public final class BooleanEventForwarder implements Function1 {
    public final Function1 callback;
    public final ProfileVO viewModel;

    public BooleanEventForwarder(Function1 function1, ProfileVO profileVO) {
        this.callback = function1;
        this.viewModel = profileVO;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here, before the callback runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.callback.invoke(new ProfileActionsFragment.Action.TogglePartner(this.viewModel.partnerId, booleanValue));
        return Unit.INSTANCE;
    }
}
