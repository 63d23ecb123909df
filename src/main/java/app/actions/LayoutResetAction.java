/*
 * A placement block that places the stored MeasuredItem at offset 0, 0 in the given placement
 * scope and returns Unit.
 */
package app.actions;

import app.layout.MeasuredItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutResetAction implements Function1 {
   public final MeasuredItem layout;

   public LayoutResetAction(MeasuredItem layout) {
      this.layout = layout;
   }

   @Override
   public final Object invoke(Object value) {
      MeasuredItem.Placement scope = (MeasuredItem.Placement)value;
      MeasuredItem.Placement.place(scope, this.layout, 0, 0);
      return Unit.INSTANCE;
   }
}
