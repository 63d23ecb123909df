package app.actions;

import app.ads.AdTarget;
import app.menubar.MenuBarFragment;
import app.reflect.PropertyReference;
import app.selection.menu.SelectionMenu;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;
import yads.x32;

/**
 * The target must match the cast for that kind; any kind outside 0..2 runs the default branch.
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
         case 0:
            SelectionMenu.apply((ChangePhoneContinuation)this.target);
            return Unit.INSTANCE;
         case 1:
            Function0 function = (Function0)this.target;
            PropertyReference<Object>[] properties = MenuBarFragment.delegatedProperties;
            // Kind 1 calls the stored function, drops its result and returns Unit.
            function.invoke();
            return Unit.INSTANCE;
         case 2:
            return tq3.m8((tq3)this.target);
         default:
            return x32.b((AdTarget)this.target);
      }
   }
}
