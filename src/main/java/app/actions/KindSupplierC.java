package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 1 runs the stored function (the drawer's pending action), drops its result and returns
 * Unit. The other kinds are refused; the program makes none of them.
 */
public final class KindSupplierC implements Function0 {
   public final int kind;
   public final Object target;

   public KindSupplierC(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 1:
            Function0 function = (Function0)this.target;
            function.invoke();
            return Unit.INSTANCE;
         default:
            throw new IllegalArgumentException("Unknown kind " + this.kind);
      }
   }
}
