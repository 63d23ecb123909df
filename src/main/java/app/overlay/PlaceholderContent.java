package app.overlay;

public final class PlaceholderContent implements en.n_2 {
    public final g2.h_2 modifier;
    public final z1.i_2 start;
    public final z1.i_2 end;
    public final Long durationMillis;
    public final kotlin.jvm.functions.Function1 onClick;
    public final int width;
    public final int height;

    public PlaceholderContent(g2.h_2 modifier, z1.i_2 start, z1.i_2 end, Long durationMillis, kotlin.jvm.functions.Function1 onClick, int width, int height) {
        this.modifier = modifier;
        this.start = start;
        this.end = end;
        this.durationMillis = durationMillis;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        p1.o_2 composer = (p1.o_2) changed;
        // The width field, with bit 0 forced on, is what goes through p1.g3_2.a. height is passed
        // unchanged as the last argument.
        int updated = p1.g3_2.a(this.width | 1);
        app.overlay.AnchorDialogWrapper.anchorDialogContent(this.modifier, this.start, this.end, this.durationMillis, onClick, composer, updated, height);
        return kotlin.Unit.INSTANCE;
    }
}
