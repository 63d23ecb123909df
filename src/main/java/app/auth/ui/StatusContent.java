/*
 * Defers a call to AuthScreenWrapper.Content with a stored flag, modifier and content lambda until
 * a composer is supplied.
 */
package app.auth.ui;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class StatusContent implements en.n_2 {
    public final boolean expanded;
    public final g2.h_2 modifier;
    public final z1.i_2 content;

    /**
     * flags is not stored, so invoke always passes g3_2.a(3457).
     */
    public StatusContent(boolean expanded, g2.h_2 modifier, z1.i_2 content, int flags) {
        this.expanded = expanded;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored.
        p1.o_2 composer = (p1.o_2) obj;
        int changedFlags = g3_2.a(3457);
        AuthScreenWrapper.Content(expanded, modifier, content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
