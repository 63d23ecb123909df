/*
 * Composable restart function that renders ProfileScreen.ProfileBody with a profile UI state and
 * two callbacks captured at construction. Each invoke takes the Composer from the first argument
 * and passes the fixed flags updateChangedFlags(1). The Integer second argument is unboxed but not
 * forwarded.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.userprofile.UserProfileViewModel;

public final class FormSectionRenderer implements Function2 {
    public final UserProfileViewModel.ProfileUiState state;
    public final Function1 onAction;
    public final Function1 onResult;

    public FormSectionRenderer(UserProfileViewModel.ProfileUiState state, Function1 onAction, Function1 onResult, int i) {
        this.state = state;
        this.onAction = onAction;
        this.onResult = onResult;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ProfileScreen.ProfileBody(this.state, this.onAction, this.onResult, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
