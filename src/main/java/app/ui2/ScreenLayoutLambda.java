/*
 * Composes one layout node and draws content inside it. Through m1_2.a, the node's modifier gets a
 * StateValueSetter, so each z_2 value handed to it lands in coordinatesState. provider.b then
 * receives a StateValueProvider that reads the same state back. Both objects are kept in
 * remembered slots and reused on later passes, so the writer and reader share one state. When the
 * composer says to skip, only composer.P runs.
 */
package app.ui2;

import app.ui2.c_2;

import f3.m1_2;
import f3.z0_2;

import converter.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class ScreenLayoutLambda implements en.n_2 {
    public final /* synthetic */ g2.h_2 modifier;
    public final /* synthetic */ d2_2 coordinatesState;
    public final /* synthetic */ z1.i_2 content;
    public final /* synthetic */ c_2 provider;

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // When composer.G returns the marker p1.o_2.a_2.a, a new setter is built and passed to
            // composer.x. Any other returned object is used as the setter as it is.
            Object remembered = composer.G();
            d2_2 state = this.coordinatesState;
            p1.o_2.a_2.a empty = p1.o_2.a_2.a;
            if (remembered == empty) {
                remembered = new StateValueSetter(state);
                composer.x(remembered);
            }
            g2.h_2 positionedModifier = m1_2.a(this.modifier, (Function1) remembered);
            z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.a, true);
            // Long.hashCode folds the 64-bit composer.q() value into an int. That int is written
            // to the node under h3.g_2.a_2.g.
            int hashCode = Long.hashCode(composer.q());
            x2_2 localMap = composer.u();
            g2.h_2 materializedModifier = g2.g_2.c(positionedModifier, composer);
            h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
            // If composer.l() is null, e0_2.d() runs. If it returns, throw null raises a
            // NullPointerException and the node is never started.
            if (composer.l() == null) {
                e0_2.d();
                throw null;
            }
            composer.M();
            // composer.h() chooses the path. If it returns true, composer.O builds a node from
            // nodeFactory. If it returns false, composer.v is called instead.
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            // These writes set the measure policy, local map, hash, h entry and materialized
            // modifier. They come after the node step and before content is invoked.
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            x4_2.b(h3.g_2.a_2.g, Integer.valueOf(hashCode), composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer);
            // content receives flags 0.
            this.content.invoke(composer, 0);
            // This second remembered slot is handled like the first. A marker value gets a
            // variant-0 StateValueProvider over the same coordinatesState.
            Object rememberedProvider = composer.G();
            if (rememberedProvider == empty) {
                rememberedProvider = new StateValueProvider(0, state);
                composer.x(rememberedProvider);
            }
            // provider.b receives the reader with flags 6. The reader fails if it is called while
            // coordinatesState still holds null.
            this.provider.b((Function0) rememberedProvider, composer, 6);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }

    public ScreenLayoutLambda(g2.h_2 modifier, d2_2 coordinatesState, z1.i_2 content, c_2 provider) {
        this.modifier = modifier;
        this.coordinatesState = coordinatesState;
        this.content = content;
        this.provider = provider;
    }
}
