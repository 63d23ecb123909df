package app.dialog4;

public final class RecomposeAction implements en.n_2 {
    public final kotlin.jvm.functions.Function0 block;
    public final int flags;

    public RecomposeAction(int flags, kotlin.jvm.functions.Function0 block) {
        this.block = block;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        p1.o_2 composer = (p1.o_2) changed;
        // The low bit of the stored flags is forced on before it goes to p1.g3_2.a. The flags
        // passed in are ignored.
        int state = p1.g3_2.a(this.flags | 1);
        app.dialog4.DismissableDialog.showDialog(block, composer, state);
        return kotlin.Unit.INSTANCE;
    }
}
