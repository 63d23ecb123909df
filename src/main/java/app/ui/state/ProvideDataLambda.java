/*
 * Function that, applied to a p3.l0_2 receiver, stores under key p3.q_2.c a p3.a_2 that pairs the
 * text with a Chip action built from the scope and view model.
 */
package app.ui.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.bottomsheet.v3_2;

public final class ProvideDataLambda implements Function1 {
    public final String text;
    public final zp.f0_2 scope;
    public final v3_2 viewModel;

    public ProvideDataLambda(String text, zp.f0_2 scope, v3_2 viewModel) {
        this.text = text;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object object) {
        p3.l0_2 receiver = (p3.l0_2) object;
        // Chip receives kind 0 along with the scope and view model, and a new one is made on each
        // call.
        Chip onAction = new Chip(0, scope, viewModel);
        ln.k_2<Object>[] properties = p3.i0_2.a;
        // The stored text is the one fixed at construction.
        receiver.a(p3.q_2.c, new p3.a_2<>(text, onAction));
        return Unit.INSTANCE;
    }
}
