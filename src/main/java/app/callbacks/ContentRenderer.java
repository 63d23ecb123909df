/*
 * Restart function for one of two composables, chosen by classId. With 0 it re-renders
 * ProfileContent.ProfileDetails from a profile state and two callbacks. Otherwise it renders
 * SuperlikeOnboardingKt.SuperlikeDismissHandler from a profile, an m2.f_2 value and a dismiss
 * callback. Both shapes reuse the same three captured slots, so the caller must store objects in
 * the order the chosen branch casts them.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.vo.ProfileVO;

import app.userprofile.UserProfileViewModel;

import app.superlike2.SuperlikeOnboardingKt;

public final class ContentRenderer implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final Object first;
    public final Object second;
    public final Function action;

    public ContentRenderer(Object obj, Object obj2, Function function, int i, int i2) {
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
            default:
                ProfileVO profileVO = (ProfileVO) this.first;
                m2.f_2 extra = (m2.f_2) this.second;
                Function0 onDismiss = (Function0) this.action;
                SuperlikeOnboardingKt.SuperlikeDismissHandler(profileVO, extra, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
