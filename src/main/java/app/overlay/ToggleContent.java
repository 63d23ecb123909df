package app.overlay;

public final class ToggleContent implements en.n_2 {
    public final kotlin.jvm.functions.Function1 onToggle;
    public final p1.d2_2 state;
    public final z1.i_2 slot;

    public ToggleContent(z1.i_2 slot, kotlin.jvm.functions.Function1 onToggle, p1.d2_2 state) {
        this.slot = slot;
        this.onToggle = onToggle;
        this.state = state;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        p1.o_2 composer = (p1.o_2) changed;
        int state = ((Number) flags).intValue();
        if (composer.w(state & 1, (state & 3) != 2)) {
            kotlin.jvm.functions.Function1 toggle = onToggle;
            p1.d2_2 isOpen = this.state;
            // A new close action is built and stored only when composer.X reports toggle changed
            // or composer.G returns the empty sentinel. Otherwise the stored one is reused. isOpen
            // is not part of this check.
            boolean invalidate = composer.X(toggle);
            Object newState = composer.G();
            if (invalidate || newState == p1.o_2.a_2.a) {
                // ResetAction kind 0 calls toggle with null, then sets isOpen to null.
                newState = new app.overlay.ResetAction(0, toggle, isOpen);
                composer.x(newState);
            }
            kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) newState;
            Integer local = 0;
            // slot receives the close action and flags 0.
            slot.invoke(onClose, composer, local);
        } else {
            composer.P();
        }
        return kotlin.Unit.INSTANCE;
    }
}
