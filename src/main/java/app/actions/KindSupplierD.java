/*
 * A Function0 whose branch is chosen by kind. Kind 0 pastes through the target's selectionState
 * and returns true, kind 1 returns the ARG_TITLE argument of an AlertDialogs fragment, kind 2
 * returns tq3.o8 of the target, and other kinds return x60.a of the target.
 */
package app.actions;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.dialogs.AlertDialogs;
import yads.tq3;
import yads.x60;

public final class KindSupplierD implements Function0 {
   public final int kind;
   public final Object target;

   public KindSupplierD(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            ((ChangePhoneContinuation)this.target).selectionState.paste();
            result = Boolean.TRUE;
            break;
         case 1:
            Fragment fragment = (AlertDialogs)this.target;
            AlertDialogs.Companion companion = AlertDialogs.Companion;
            // requireArguments throws when the fragment has no arguments. A missing key yields the
            // empty-string default.
            result = fragment.requireArguments().getString("ARG_TITLE", "");
            break;
         case 2:
            return tq3.o8((tq3)this.target);
         default:
            result = x60.a((x60)this.target);
      }

      return result;
   }
}
