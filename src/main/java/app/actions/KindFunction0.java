/*
 * A Function0 whose branch is chosen by kind. Kind 0 returns the value of a ValueSource target,
 * kind 1 runs a DialogData2 target's onDismiss and returns Unit, and any other kind returns tq3.K1
 * of the target.
 */
package app.actions;

import dialog.DialogData2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class KindFunction0 implements Function0 {
   public final int kind;
   public final Object target;

   public KindFunction0(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ValueSource source = (ValueSource)this.target;
            return source.get();
         case 1:
            Function0<Unit> onDismiss = ((DialogData2)this.target).onDismiss;
            // A null onDismiss is skipped, so this branch still returns Unit without a handler.
            if (onDismiss != null) {
               onDismiss.invoke();
            }

            return Unit.INSTANCE;
         default:
            return tq3.K1((tq3)this.target);
      }
   }
}
