/*
 * Builds the screen's top-level composable content. It collects the view model's uiState into a
 * MutableState and keeps one m1.x2_2 instance for the whole composition. It hands both, with the
 * fragment, to SectionContentLambda inside OptionalPanel.showPanel. Around the panel it passes two
 * bodies to p1.r0_2.e: a ProfileLoader before the panel and a StateCollectCoroutine after it. The
 * second shares the same m1.x2_2 instance as the panel content.
 */
package searchscreen;

import app.compose2.OptionalPanel;
import kotlin.Unit;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceInvisibleFragment f$0;

    public ContentLambda(ServiceInvisibleFragment serviceInvisibleFragment) {
        this.f$0 = serviceInvisibleFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ln.k_2<Object>[] properties = ServiceInvisibleFragment.propertyDelegates;
        ServiceInvisibleFragment serviceInvisibleFragment = this.f$0;
        // The low two bits of the flags drive the skip test: for example, flags 2 give (2 & 3) ==
        // 2, so the first argument is false and bit 0 is clear, and when the composer then skips,
        // skipToGroupEnd runs instead of the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            final androidx.compose.runtime.MutableState uiState = q6.b_2.c(serviceInvisibleFragment.getViewModel().uiState, composer);
            Object cachedHost = composer.rememberedValue();
            androidx.compose.runtime.Composer.a_2.a emptySlot = androidx.compose.runtime.Composer.a_2.a;
            // This slot is filled only when empty and is keyed on nothing, so the same m1.x2_2
            // instance is kept across recompositions.
            if (cachedHost == emptySlot) {
                cachedHost = new m1.x2_2();
                composer.updateRememberedValue(cachedHost);
            }
            final m1.x2_2 hostState = (m1.x2_2) cachedHost;
            Unit unit = Unit.INSTANCE;
            boolean loaderChanged = composer.changedInstance(serviceInvisibleFragment);
            Object loader = composer.rememberedValue();
            // The loader is rebuilt whenever the fragment instance changes, so the remembered body
            // never holds an earlier fragment.
            if (loaderChanged || loader == emptySlot) {
                loader = new ProfileLoader(serviceInvisibleFragment, null);
                composer.updateRememberedValue(loader);
            }
            p1.r0_2.e((kotlin.jvm.functions.Function2) loader, unit, composer);
            OptionalPanel.showPanel(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1493080970, true, new SectionContentLambda(hostState, serviceInvisibleFragment, uiState), composer, 54), composer, 384, 3);
            boolean collectorChanged = composer.changedInstance(serviceInvisibleFragment);
            Object collector = composer.rememberedValue();
            if (collectorChanged || collector == emptySlot) {
                collector = new StateCollectCoroutine(serviceInvisibleFragment, hostState, null);
                composer.updateRememberedValue(collector);
            }
            p1.r0_2.e((kotlin.jvm.functions.Function2) collector, unit, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
