/*
 * Two-argument function of a composer and an int that calls the ConnectionLostView's a method with
 * flags from g3_2.a(1) and the given composer.
 */
package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.widgets.ConnectionLostView;

public final class ConnectionLostContentLambda implements en.n_2 {
    public final ConnectionLostView connectionLostView;

    public ConnectionLostContentLambda(ConnectionLostView connectionLostView, int i) {
        this.connectionLostView = connectionLostView;
    }

    public Object invoke(Object object, Object object2) {
        o_2 composer = (o_2) object;
        // The second argument must be a non-null Integer, or unboxing throws NullPointerException.
        int intValue = ((Integer) object2).intValue();
        int initial = ConnectionLostView.DEFAULT_STATE;
        // The flags are built from the constant 1, not from the caller's int.
        int orig = g3_2.a(1);
        connectionLostView.a(orig, composer);
        return Unit.INSTANCE;
    }
}
