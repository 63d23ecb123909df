/*
 * Middle layer of the screen content: when invoked, it wraps a ScreenContentLambda built from the
 * fragment and state in a remembered composable lambda. It then hands that lambda to
 * ComposeSurface.Content together with the m1.x2_2 instance shared with ContentLambda.
 */
package searchscreen;

import app.ui.compose.ComposeSurface;
import kotlin.Unit;

public final class SectionContentLambda implements kotlin.jvm.functions.Function2 {
    public final m1.x2_2 f$0;
    public final ServiceInvisibleFragment f$1;
    /**
     * Holds the androidx.compose.runtime.MutableState passed in under the p1.r4_2 type, so only that type's members are used
     * here.
     */
    public final p1.r4_2 f$2;

    public SectionContentLambda(m1.x2_2 hostState, ServiceInvisibleFragment serviceInvisibleFragment, androidx.compose.runtime.MutableState uiState) {
        this.f$0 = hostState;
        this.f$1 = serviceInvisibleFragment;
        this.f$2 = (p1.r4_2) uiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ln.k_2<Object>[] properties = ServiceInvisibleFragment.propertyDelegates;
        // This uses the same flag test as ContentLambda; when the body is skipped, no new
        // ScreenContentLambda is built.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The fixed key lets rememberComposableLambda keep one lambda identity across
            // recompositions while its captured ScreenContentLambda is refreshed.
            final androidx.compose.runtime.internal.ComposableLambdaImpl content = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-880595257, true, new ScreenContentLambda(this.f$1, this.f$2), composer, 54);
            ComposeSurface.Content(this.f$0, 0L, content, composer, 390, 2);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
