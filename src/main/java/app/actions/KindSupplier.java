/*
 * Kind 1 passes the imported view model's Close action to a Function1 target. Kind 2 runs a
 * DialogData2 close action when one is set. Kind 3 sends the OwnerProfile intent through a
 * MenuBarFragment's view model. Each of these branches returns Unit.
 */
package app.actions;

import app.data.filters.MenuBarStateUi;
import app.menubar.MenuBarFragment;
import dialog.DialogData2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

/**
 * The branch is chosen by kind, and each kind expects its own target type. Kinds 0, 4, 5 and the
 * others are refused, and nothing makes them.
 */
public final class KindSupplier implements Function0 {
   public final int kind;
   public final Object target;

   public KindSupplier(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 1:
            ((Function1)this.target).invoke(VelsaVikViewModel.Action.Close.INSTANCE);
            result = Unit.INSTANCE;
            break;
         case 2:
            Function0<Unit> onClose = ((DialogData2)this.target).getCloseAction();
            // getCloseAction may return null, and the branch then just returns Unit.
            if (onClose != null) {
               onClose.invoke();
            }

            result = Unit.INSTANCE;
            break;
         case 3:
            MenuBarFragment fragment = (MenuBarFragment)this.target;
            fragment.getViewModel().sendIntent(MenuBarStateUi.Action.OwnerProfile.INSTANCE);
            result = Unit.INSTANCE;
            break;
         default:
            // The message includes the kind value, so a wrongly built instance can be identified
            // from the exception.
            throw new IllegalArgumentException("Unknown kind " + this.kind);
      }

      return result;
   }
}
