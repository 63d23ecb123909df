/*
 * Calls ProfileHeaderPlates.headerBackground with the captured state and modifier. It passes
 * updateChangedFlags(1), so only the force bit is set and the body runs rather than being skipped.
 */
package app.profile.plates;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PhotoInfoLambda implements Function2 {
   public final r0.f_2 state;
   public final androidx.compose.ui.Modifier modifier;

   public PhotoInfoLambda(r0.f_2 state, androidx.compose.ui.Modifier modifier, int changed) {
      this.state = state;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ProfileHeaderPlates.headerBackground(this.state, this.modifier, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
