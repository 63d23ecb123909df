/*
 * Captures the arguments of one ProfileFieldsKt.ProfileFieldEditor call and repeats it when
 * invoked with a composer. These are a title, two flags, a modifier, a subtitle and a click
 * callback. The stored changeFlags with bit 0 set replace the changed value it receives.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhotoStatusContent implements Function2 {

    public final String title;
    public final boolean enabled;
    public final boolean active;
    public final androidx.compose.ui.Modifier style;
    public final String subtitle;
    public final Function0 onClick;
    public final int changeFlags;

    /**
     * The constructor takes changeFlags and the modifier first and the two booleans last. Because
     * enabled and active are told apart only by position, swapping them at a call site still
     * compiles.
     */
    public PhotoStatusContent(int changeFlags, androidx.compose.ui.Modifier style, String title, String subtitle, Function0 onClick, boolean enabled, boolean active) {
        this.title = title;
        this.enabled = enabled;
        this.active = active;
        this.style = style;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);

        // Matches the editor's parameter order, with the composer and flags last.
        ProfileFieldsKt.ProfileFieldEditor(title, enabled, active, style, subtitle, onClick, composer2, changed2);
        return Unit.INSTANCE;
    }
}
