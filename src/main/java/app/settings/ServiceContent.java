package app.settings;

import kotlin.Unit;

/**
 * Forwards the stored modifier to the fragment's Content. The constructor's changed argument is
 * not kept.
 */
public final class ServiceContent implements en.n_2 {
    public final ContentFragment fragment;
    public final g2.h_2 modifier;

    public ServiceContent(ContentFragment fragment, g2.h_2 modifier, int changed) {
        this.fragment = fragment;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ln.k_2<Object>[] properties = ContentFragment.delegatedProperties;
        // The flags passed on come from p1.g3_2.a(1), not from the invoke arguments.
        int updatedChanged = p1.g3_2.a(1);
        this.fragment.Content(this.modifier, composer, updatedChanged);
        return Unit.a;
    }
}
