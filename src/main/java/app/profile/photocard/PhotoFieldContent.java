/*
 * Captures the arguments of one ProfileAboutKt.aboutEditor call and repeats it when invoked with a
 * composer. These are a label, a value, an enabled flag, a modifier, an input type and a change
 * callback.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import l2.d0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhotoFieldContent implements Function2 {

    public final String label;
    public final String value;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier style;
    public final d0_2 inputType;
    public final Function1 onChange;

    public PhotoFieldContent(String label, String value, boolean enabled, androidx.compose.ui.Modifier style, d0_2 inputType, Function1 onChange, int drawableRes) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.style = style;
        this.inputType = inputType;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Unlike the other wrappers that forward flags, this one uses a fixed constant rather than
        // a stored changeFlags field. Every invocation therefore forwards the same value, whatever
        // changed argument arrives.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(196993);

        ProfileAboutKt.aboutEditor(label, value, enabled, style, inputType, onChange, composer2, changed2);
        return Unit.INSTANCE;
    }
}
