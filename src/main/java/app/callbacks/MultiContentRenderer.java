/*
 * Restart function for three composables chosen by classId, all sharing the same three captured
 * slots. Case 0 renders ProfileContent.ProfileDetails from a UI state and two callbacks. Case 1
 * renders ContentFrame.Content from three z1.i_2 values. Any other value renders
 * SuperlikeOnboardingKt.SuperlikeSheet from a profile, an m2.f_2 value and a dismiss callback.
 * Every branch takes the Composer from the first invoke argument and returns Unit.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import frame.ContentFrame;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.vo.ProfileVO;

import app.userprofile.UserProfileViewModel;

import app.superlike2.SuperlikeOnboardingKt;

public final class MultiContentRenderer implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final Object first;
    public final Object second;
    /**
     * Declared as Function, so every value stored here, including the z1.i_2 that case 1 casts it
     * to, must implement kotlin.Function.
     */
    public final Function action;

    public MultiContentRenderer(Object obj, Object obj2, Function function, int i, int i2) {
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
        this.action = function;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                UserProfileViewModel.ProfileUiState state = (UserProfileViewModel.ProfileUiState) this.first;
                Function1 onAction = (Function1) this.second;
                Function1 onResult = (Function1) this.action;
                ProfileContent.ProfileDetails(state, onAction, onResult, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                z1.i_2 header = (z1.i_2) this.first;
                z1.i_2 body = (z1.i_2) this.second;
                z1.i_2 footer = (z1.i_2) this.action;
                // Unlike the other two branches, this one passes updateChangedFlags(3511) rather
                // than updateChangedFlags(1).
                ContentFrame.Content(header, body, footer, composer, RecomposeScopeImplKt.updateChangedFlags(3511));
                break;
            default:
                ProfileVO profileVO = (ProfileVO) this.first;
                m2.f_2 extra = (m2.f_2) this.second;
                Function0 onDismiss = (Function0) this.action;
                SuperlikeOnboardingKt.SuperlikeSheet(profileVO, extra, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
