/*
 * Restart lambda for VipScreenKt.BottomSection. It keeps the bottom state, the click callback and
 * the original changed flags. It calls the section again with those flags plus the force bit,
 * discarding the runtime's changedArg after unboxing it.
 */
package app.vip2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class VipPagingContent implements Function2 {
   public final VipScreenState.Bottom bottom;
   public final Function0 onClick;
   public final int changed;

   public VipPagingContent(VipScreenState.Bottom bottom, Function0 onClick, int changed) {
      this.bottom = bottom;
      this.onClick = onClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      VipScreenKt.BottomSection(this.bottom, this.onClick, composer, flags);
      return Unit.INSTANCE;
   }
}
