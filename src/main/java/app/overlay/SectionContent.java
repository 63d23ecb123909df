/*
 * Restart lambda that re-invokes AnchorDialogWrapper.showAnchorDialog with the captured style,
 * action callback and selector.
 */
package app.overlay;

public final class SectionContent implements en.n_2 {
    public final m2.f_2 style;
    public final z1.i_2 selector;
    public final kotlin.jvm.functions.Function0 onAction;

    public SectionContent(m2.f_2 style, kotlin.jvm.functions.Function0 onAction, z1.i_2 selector, int unused) {
        this.style = style;
        this.onAction = onAction;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        p1.o_2 composer = (p1.o_2) changed;
        // The flags are always p1.g3_2.a(385). They come neither from invoke's arguments nor from
        // the constructor's last argument.
        int updated = p1.g3_2.a(385);
        app.overlay.AnchorDialogWrapper.showAnchorDialog(this.style, this.onAction, this.selector, composer, updated);
        return kotlin.Unit.INSTANCE;
    }
}
