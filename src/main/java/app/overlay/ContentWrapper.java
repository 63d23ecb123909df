package app.overlay;

public final class ContentWrapper implements en.n_2 {
    public final z1.i_2 slot;

    /**
     * The flags argument is not stored.
     */
    public ContentWrapper(z1.i_2 slot, int flags) {
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        p1.o_2 composer = (p1.o_2) changed;
        // A constant 1 is passed. The incoming flags are ignored.
        int updated = p1.g3_2.a(1);
        app.overlay.PopupDefaults.dialogBackground(this.slot, composer, updated);
        return kotlin.Unit.INSTANCE;
    }
}
