/*
 * Restart lambda for VipDialogKt.show. It stores the state, the callbacks and the original changed
 * flags, and when invoked calls show again with the force bit added, ignoring the changedArg
 * supplied by the runtime.
 */
package app.vip2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SectionWithFlags implements Function2 {
   public final DialogScreenState state;
   public final Function0 primaryAction;
   public final Function0 secondaryAction;
   public final int changed;

   public SectionWithFlags(DialogScreenState state, Function0 primaryAction, Function0 secondaryAction, int changed) {
      this.state = state;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // ORing in 1 sets the force bit; for example, a stored changed of 4 becomes 5 before
      // updateChangedFlags adjusts it.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      VipDialogKt.show(this.state, this.primaryAction, this.secondaryAction, composer, flags);
      return Unit.INSTANCE;
   }
}
