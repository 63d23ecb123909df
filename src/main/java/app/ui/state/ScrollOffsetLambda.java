/*
 * Placement function that offsets content by a scroll amount along one axis. It picks the amount
 * from targetState.v0() and the scrollable state, routes it to x or y by orientation, converts
 * both offsets through gn.a_2.b and places through layout.j.
 */
package app.ui.state;

import app.scroll.b2_2;

import f3.b1_2;
import f3.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollOffsetLambda implements Function1 {
    public final b1_2 targetState;
    public final ChangePhoneRepository scrollState;
    public final x1_2 measureScope;

    public ScrollOffsetLambda(b1_2 targetState, ChangePhoneRepository scrollState, x1_2 measureScope) {
        this.targetState = targetState;
        this.scrollState = scrollState;
        this.measureScope = measureScope;
    }

    @Override
    public Object invoke(Object object) {
        x1_2.a_2 layout;
        float snappedSize;
        float offsetX;
        float offsetY;
        // The argument must be an x1_2.a_2, or the cast throws.
        layout = (x1_2.a_2) object;
        // When v0() is true, the amount is the fling behavior's calculateOffset applied to the
        // current offset state; when false, it is the maximum scroll.
        if (targetState.v0()) {
            snappedSize = scrollState.scrollable.flingBehavior().calculateOffset(scrollState.scrollable.offsetState.getValue());
        } else {
            snappedSize = scrollState.scrollable.maxScroll();
        }
        // Only one axis receives the amount: horizontal gives (amount, 0), vertical gives (0,
        // amount), and any other orientation gives (0, 0).
        offsetX = scrollState.orientation == b2_2.Horizontal ? snappedSize : 0.0f;
        offsetY = scrollState.orientation != b2_2.Vertical ? 0.0f : snappedSize;
        // the placement flag is only raised while the content is placed
        layout.b = true;
        int resX = gn.a_2.b(offsetX);
        int resY = gn.a_2.b(offsetY);
        // The measure scope is passed as the first argument of j, and 0f as its last.
        layout.j(measureScope, resX, resY, 0f);
        Unit result = Unit.INSTANCE;
        layout.b = false;
        return result;
    }
}
