package app.overlay;

public final class DividerContent implements en.n_2 {
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final z1.i_2 slot;
    public final int flags;

    public DividerContent(boolean visible, kotlin.jvm.functions.Function0 onDismiss, z1.i_2 slot, int flags) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.slot = slot;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        p1.o_2 composer = (p1.o_2) changed;
        // The stored flags, with bit 0 forced on, go through p1.g3_2.a. The flags passed in are
        // ignored.
        int updated = p1.g3_2.a(this.flags | 1);
        app.overlay.PopupDefaults.showDialog(this.visible, this.onDismiss, this.slot, composer, updated);
        return kotlin.Unit.INSTANCE;
    }
}
