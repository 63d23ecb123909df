/*
 * A Function1 whose branch is chosen by kind. Kind 0 unboxes the value as a Long, drops it and
 * returns Unit, while other kinds return sa1.b(value).
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.sa1;

public final class KindFunction1 implements Function1 {
   public final int kind;

   public KindFunction1(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      // In kind 0, a value that is not a Long fails the cast instead of being ignored.
      switch (this.kind) {
         case 0:
            ((Long)value).longValue();
            return Unit.INSTANCE;
         default:
            return sa1.b(value);
      }
   }
}
