package searchscreen;

import app.ui.compose.ComposeSurface;
import kotlin.Unit;

/**
 * Wraps ScreenContentLambda in ComposeSurface.Content, using the shared hostState.
 */
public final class SectionContentLambda implements en.n_2 {
    public final m1.x2_2 f$0;
    public final ServiceInvisibleFragment f$1;
    /**
     * Holds the p1.d2_2 passed in under the p1.r4_2 type, so only that type's members are used
     * here.
     */
    public final p1.r4_2 f$2;

    public SectionContentLambda(m1.x2_2 hostState, ServiceInvisibleFragment serviceInvisibleFragment, p1.d2_2 uiState) {
        this.f$0 = hostState;
        this.f$1 = serviceInvisibleFragment;
        this.f$2 = uiState;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        ln.k_2<Object>[] properties = ServiceInvisibleFragment.propertyDelegates;
        // Same bit test as ContentLambda: a low-two-bit value of 2 goes to P() instead.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            final z1.i_2 content = z1.j_2.c(-880595257, composer, new ScreenContentLambda(this.f$1, this.f$2));
            ComposeSurface.Content(this.f$0, 0L, content, composer, 390, 2);
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
