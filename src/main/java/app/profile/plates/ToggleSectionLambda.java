package app.profile.plates;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ToggleSectionLambda implements n_2 {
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
      // Forwards the captured flag and both callbacks to VipPlateKt.showVipPlate; the incoming
      // changed value is dropped in favour of 1.
      VipPlateKt.showVipPlate(this.enabled, this.onClick, this.onClose, (o_2)composer, g3_2.a(1));
      return Unit.INSTANCE;
   }
}
