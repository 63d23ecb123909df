/*
 * Combines two composable callbacks in one class, chosen by kind. Kind 0 draws a blocked-photo
 * banner from a callback and a modifier. Kind 1 runs a profile content lambda for a stored
 * ProfileVO, but only when the Composer says composition is needed.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import base.FunctionBase;
import kotlin.jvm.functions.Function2;
import functions.Lambda3;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;
import app.vo.ProfileVO;

public final class SwitchComposableWrapper implements Function2 {
    /**
     * Set by the constructor used: 0 for the banner form, 1 for the profile form.
     */
    public final int kind;
    public final FunctionBase function;
    public final Object argument;

    /**
     * Banner form: the function is the banner's callback and the argument is its modifier.
     */
    public SwitchComposableWrapper(Function0 function0, Modifier2 modifier2, int i) {
        this.kind = 0;
        this.function = function0;
        this.argument = modifier2;
    }

    /**
     * Profile form: the function is the content lambda and the argument is the profile passed to
     * it.
     */
    public SwitchComposableWrapper(Lambda3 content, ProfileVO profileVO) {
        this.kind = 1;
        this.function = content;
        this.argument = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // The banner call uses fixed flags from the constant 1.
            BlockedPhotoBannerKt.BlockedPhotoBanner((Function0) this.function, (Modifier2) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
            // Any kind other than 0 takes this path.
            default:
            Lambda3 content = (Lambda3) this.function;
            ProfileVO profileVO = (ProfileVO) this.argument;
            Composer composer2 = (Composer) obj;
            int intValue = ((Integer) obj2).intValue();
            // The low two bits decide: flags 2 skip the group, while 3 or 1 run the content.
            if(composer2.shouldCompose(intValue & 1, 2 != (intValue & 3))) {
                // Content gets the profile, the Composer and flags 0.
                content.invoke(profileVO, composer2, 0);
            } else {
                composer2.skipGroup();
            }
            return Unit.INSTANCE;
        }
    }
}
