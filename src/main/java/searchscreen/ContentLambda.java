package searchscreen;

import app.compose2.OptionalPanel;
import kotlin.Unit;

/**
 * Top-level content for ServiceInvisibleFragment. It keeps one host state and starts a loader and
 * a state collector around the panel.
 */
public final class ContentLambda implements en.n_2 {
    public final ServiceInvisibleFragment f$0;

    public ContentLambda(ServiceInvisibleFragment serviceInvisibleFragment) {
        this.f$0 = serviceInvisibleFragment;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        ln.k_2<Object>[] properties = ServiceInvisibleFragment.propertyDelegates;
        ServiceInvisibleFragment serviceInvisibleFragment = this.f$0;
        // w gets false only when the low two bits of intValue equal 2, for example 2 or 6. For 0,
        // 1 or 3 it gets true.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            final p1.d2_2 uiState = q6.b_2.c(serviceInvisibleFragment.getViewModel().uiState, composer);
            Object cachedHost = composer.G();
            p1.o_2.a_2.a emptySlot = p1.o_2.a_2.a;
            // The host state is created only when the slot read back is emptySlot, so later calls
            // reuse one instance.
            if (cachedHost == emptySlot) {
                cachedHost = new m1.x2_2();
                composer.x(cachedHost);
            }
            final m1.x2_2 hostState = (m1.x2_2) cachedHost;
            Unit unit = Unit.a;
            boolean loaderChanged = composer.I(serviceInvisibleFragment);
            Object loader = composer.G();
            // Rebuilt when I(fragment) returns true or nothing is stored yet; otherwise the stored
            // loader is reused.
            if (loaderChanged || loader == emptySlot) {
                loader = new ProfileLoader(serviceInvisibleFragment, null);
                composer.x(loader);
            }
            p1.r0_2.e((en.n_2) loader, unit, composer);
            OptionalPanel.showPanel(null, null, z1.j_2.c(-1493080970, composer, new SectionContentLambda(hostState, serviceInvisibleFragment, uiState)), composer, 384, 3);
            // The collector receives the same hostState as the panel, so both act on one instance.
            boolean collectorChanged = composer.I(serviceInvisibleFragment);
            Object collector = composer.G();
            if (collectorChanged || collector == emptySlot) {
                collector = new StateCollectCoroutine(serviceInvisibleFragment, hostState, null);
                composer.x(collector);
            }
            p1.r0_2.e((en.n_2) collector, unit, composer);
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
