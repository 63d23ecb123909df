/*
 * A placement callback. It asks the j4_2 owner to place item index through y2, passing the
 * placeable's c_5 value, the owner's current packed selection u.d().e and the layout direction. It
 * then places the placeable shifted on the y axis by minus owner.y.a.v().
 */
package app.actions;

import app.actions.j4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutDrawHandlerAlt implements Function1 {
    public final j4_2 owner;
    public final int index;
    public final f3.x1_2 measureResult;
    public final f3.b1_2 density;

    public LayoutDrawHandlerAlt(j4_2 updateVipViewModel, int index, f3.x1_2 placeable, f3.b1_2 measureScope) {
        this.owner = updateVipViewModel;
        this.index = index;
        this.measureResult = placeable;
        this.density = measureScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        f3.x1_2.a_2 placementScope = (f3.x1_2.a_2) obj;
        f3.x1_2 placeable = this.measureResult;
        int height = placeable.c_5;
        j4_2 updateVipViewModel = this.owner;
        // The selection is read at placement time, so each pass uses the latest value.
        long selection = updateVipViewModel.u.d().e;
        updateVipViewModel.y2(placementScope, this.index, height, selection, this.density.getLayoutDirection());
        // Negating v() moves the placeable opposite to that value; for example, v() of 40 places
        // it at x = 0, y = -40.
        f3.x1_2.a_2.r(placementScope, placeable, 0, -updateVipViewModel.y.a.v());
        return Unit.INSTANCE;
    }
}
