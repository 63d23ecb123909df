/*
 * Captures the arguments of one ProfileFieldsKt.ProfileFieldRow call, three strings and a click
 * callback, and repeats it when invoked with a composer. It always forwards flags of 1, whatever
 * changed value arrives.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhotoTitleContent implements Function2 {

    public final String title;
    public final String subtitle;
    public final String hint;
    public final Function0 onClick;

    /**
     * title, subtitle and hint are all String, so the compiler cannot catch them being passed in
     * the wrong order.
     */
    public PhotoTitleContent(String title, String subtitle, String hint, Function0 onClick, int drawableRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);

        ProfileFieldsKt.ProfileFieldRow(title, subtitle, hint, onClick, composer2, changed2);
        return Unit.INSTANCE;
    }
}
