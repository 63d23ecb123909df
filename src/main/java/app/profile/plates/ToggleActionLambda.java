/*
 * Click handler that runs onActivate while active is false and onDeactivate while it is true. For
 * example, active true runs only onDeactivate. active is fixed at construction.
 */
package app.profile.plates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleActionLambda implements Function0 {
   public final boolean active;
   public final Function0 onActivate;
   public final Function0 onDeactivate;

   public ToggleActionLambda(Function0 onActivate, Function0 onDeactivate, boolean active) {
      this.active = active;
      this.onActivate = onActivate;
      this.onDeactivate = onDeactivate;
   }

   @Override
   public final Object invoke() {
      if (!this.active) {
         this.onActivate.invoke();
      } else {
         this.onDeactivate.invoke();
      }
      return Unit.INSTANCE;
   }
}
