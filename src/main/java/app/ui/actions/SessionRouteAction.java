/*
 * Zero-argument callback that checks session.a.b(): if true it hands scope and a new
 * StageCollector for the session to zp.g_2.b, otherwise it sets the view model's state to
 * ButtonsState.HOME.
 */
package app.ui.actions;

import buttons.ButtonsViewModel;

import app.sheet.r7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionRouteAction implements Function0 {
    public final r7_2 session;
    public final zp.f0_2 scope;
    public final ButtonsViewModel viewModel;

    /**
     * The argument order differs from the field order: view model, then session, then scope.
     */
    public SessionRouteAction(ButtonsViewModel buttonsViewModel, r7_2 session, zp.f0_2 coroutineScope) {
        this.session = session;
        this.scope = coroutineScope;
        this.viewModel = buttonsViewModel;
    }

    @Override
    public final Object invoke() {
        r7_2 session = this.session;
        if (session.a.b()) {
            zp.g_2.b(scope, null, null, new StageCollector(session, null), 3);
        } else {
            ButtonsState buttonsState = ButtonsState.HOME;
            viewModel.state.setValue(buttonsState);
        }
        return Unit.INSTANCE;
    }
}
