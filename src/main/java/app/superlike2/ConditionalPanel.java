package app.superlike2;

import app.theme.AppThemes;
import kotlin.Unit;

public final class ConditionalPanel implements en.n_2 {
    public final p1.d2_2 titleState;
    public final p1.d2_2 bodyState;
    public final p1.d2_2 actionState;

    /**
     * In ConditionalPanelContent these become, in order, valueState, sourceState and visibleState,
     * so titleState ends up as its valueState.
     */
    public ConditionalPanel(p1.d2_2 state, p1.d2_2 state2, p1.d2_2 state3) {
        this.titleState = state;
        this.bodyState = state2;
        this.actionState = state3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // Compose the content only when needed, otherwise skip the group
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // ApplyAppTheme gets false, null and fixed flags 384 and 3; only the wrapped content
            // depends on the three states.
            AppThemes.ApplyAppTheme(false, null, z1.j_2.c(1667847904, composer, new ConditionalPanelContent(this.titleState, this.bodyState, this.actionState)), composer, 384, 3);
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
