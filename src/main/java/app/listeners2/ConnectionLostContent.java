/*
 * Content function for a ConnectionLostView. When composer.w accepts the flag word, it shows
 * NoInternetContent only while the view's visible state is true, and otherwise it calls
 * composer.P.
 */
package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.widgets.ConnectionLostView;

public final class ConnectionLostContent implements en.n_2 {
    public final ConnectionLostView connectionLostView;

    public ConnectionLostContent(ConnectionLostView connectionLostView) {
        this.connectionLostView = connectionLostView;
    }

    public Object invoke(Object object, Object object2) {
        o_2 composer = (o_2) object;
        int i = (int) (Object) object2;
        int state = ConnectionLostView.DEFAULT_STATE;
        if (composer.w(i & 1, (i & 3) != 2)) {
            ConnectionLostView view = connectionLostView;
            // visibleState must hold a non-null Boolean, or the cast or unboxing throws.
            boolean visible = ((Boolean) view.visibleState.getValue()).booleanValue();
            if (visible) {
                // Each branch calls composer.Y with its own constant, and both branches then reach
                // the single composer.S below.
                composer.Y(1056573475);
                // NoInternetContent receives null as its first argument, followed by the composer,
                // 0 and 1.
                ConnectionLostKt.NoInternetContent(null, composer, 0, 1);
            } else {
                composer.Y(-1608211210);
            }
            // This S call follows whichever Y ran, so every path through the accepted branch calls
            // Y once and S once.
            composer.S();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
