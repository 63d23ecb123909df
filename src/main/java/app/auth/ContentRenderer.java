/*
 * Adapter that holds the header arguments and forwards them to AuthHeader.renderHeader whenever
 * invoke runs. The style field is not passed as its own argument; it only shapes the flags value
 * that g3_2.a builds.
 */
package app.auth;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class ContentRenderer implements en.n_2 {
    public final Integer value;
    public final int flags;
    public final boolean enabled;
    public final g2.h_2 state;
    public final z1.i_2 modifier;
    public final int style;

    public ContentRenderer(Integer value, int flags, boolean enabled, g2.h_2 state, z1.i_2 modifier, int style) {
        this.value = value;
        this.flags = flags;
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int UpdateChangedFlags;
        p1.o_2 composer = (p1.o_2) composerObject;
        ((Integer) changedObject).getClass();
        // style is OR'd with 1 so bit 0 is always set; e.g. 0 becomes 1 and 4 becomes 5 before
        // g3_2.a.
        UpdateChangedFlags = g3_2.a(this.style | 1);
        AuthHeader.renderHeader(this.value, this.flags, this.enabled, this.state, this.modifier, composer, UpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
