/*
 * Runs one of two deferred actions chosen by kind, and kind also fixes the types of owner and
 * holder. Kind 0 reports the view model's current profile info through onAction and then empties a
 * MutableState. Any other kind passes holder, as a Function0, to owner, as a Function1. Arguments
 * of the wrong type fail with ClassCastException.
 */
package app.flow2;

import app.profile.ProfileInfoVO;
import app.userprofile.UserProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import runtime.MutableState;

public final class ClearRunnable implements Function0 {
    public final int kind;

    public final Object owner;

    public final Object holder;

    public ClearRunnable(int kind, Object owner, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    UserProfileViewModel viewModel = (UserProfileViewModel) this.owner;
                    MutableState state = (MutableState) this.holder;
                    ProfileInfoVO profileInfo = viewModel.profileInfo;
                    // When no profile info is loaded, no action is sent, but the state is still
                    // set to null below.
                    if (profileInfo != null) {
                        viewModel.onAction(new UserProfileViewModel.UserProfileAction.ProfileInfoAction(profileInfo));
                    }
                    state.setValue(null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Function1) this.owner).invoke((Function0) this.holder);
                    return Unit.INSTANCE;
                }
        }
    }
}
