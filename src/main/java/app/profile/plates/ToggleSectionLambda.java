/*
 * Calls VipPlateKt.showVipPlate with the captured enabled flag and the click and close handlers.
 * updateChangedFlags(1) sets only the force bit, so the plate is drawn instead of skipped. The
 * changed values from invoke and the constructor are not forwarded.
 */
package app.profile.plates;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ToggleSectionLambda implements Function2 {
   public final boolean enabled;
   public final Function0 onClick;
   public final Function0 onClose;

   public ToggleSectionLambda(boolean enabled, Function0 onClick, Function0 onClose, int changed) {
      this.enabled = enabled;
      this.onClick = onClick;
      this.onClose = onClose;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      VipPlateKt.showVipPlate(this.enabled, this.onClick, this.onClose, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
