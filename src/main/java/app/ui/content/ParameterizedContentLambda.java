/*
 * Compose content that, when invoked with a Composer and an int, draws ProfileFieldSheet. It uses
 * six values fixed at construction: a field type, a profile state, an enabled flag, two
 * one-argument callbacks and a no-argument callback. invoke casts its arguments and passes them,
 * with the captured values, to a static body that returns Unit.
 */
package app.ui.content;

import app.form.ProfileFieldType;
import app.profile.ProfileInfoVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final /* synthetic */ class ParameterizedContentLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ ProfileFieldType config;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function1 onChange;
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ ProfileInfoVO state;

    /**
     * The trailing int is accepted but never stored; each of the six other arguments goes into its
     * own final field.
     */
    public /* synthetic */ ParameterizedContentLambda(ProfileFieldType profileFieldType, ProfileInfoVO profileInfoVO, boolean z, Function1 function1, Function1 function12, Function0 function0, int i) {
        config = profileFieldType;
        state = profileInfoVO;
        enabled = z;
        onChange = function1;
        onSelect = function12;
        onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer, because the Integer is unboxed to
        // int for the body.
        return invoke$lambda$1(config, state, enabled, onChange, onSelect, onDismiss, (Composer) obj, (Integer) obj2);
    }

    /**
     * Captured values reach ProfileFieldSheet in the same order as the constructor; its last
     * argument is always RecomposeScopeImplKt.updateChangedFlags(1), whatever int invoke receives.
     */
    private static final Unit invoke$lambda$1(ProfileFieldType profileFieldType, ProfileInfoVO profileInfoVO, boolean z, Function1 function1, Function1 function12, Function0 function0, Composer composer, int i) {
        ProfileFieldSheetKt.ProfileFieldSheet(profileFieldType, profileInfoVO, z, function1, function12, function0, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
