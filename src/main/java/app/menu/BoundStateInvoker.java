package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Restart lambda that redraws a menu bar item with the captured state and block.
 */
public final class BoundStateInvoker implements en.n_2 {
    public final Function0<Unit> block;
    public final MenuBarItem state;

    public BoundStateInvoker(MenuBarItem state, Function0<Unit> block, int i) {
        this.state = state;
        this.block = block;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        // Only the composer is forwarded from the arguments. drawItem always gets the constant 1
        // as its flags.
        MenuBarItemViewsKt.drawItem(state, block, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
