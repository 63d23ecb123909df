package app.actions;

import app.data.filters.MenuBarStateUi;
import app.menubar.MenuBarFragment;
import app.reflect.PropertyReference;
import app.selection.menu.SelectionMenu;
import dialog.DialogVariant;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

/**
 * The branch is chosen by kind, and each kind expects its own target type; unknown kinds fall to
 * the default branch.
 */
public final class KindRunnable0 implements Function0 {
   public final int kind;
   public final Object target;

   public KindRunnable0(int kind, Object target) {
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
            // The close callback may be null; in that case nothing is called and Unit is returned.
            Function0<Unit> onClose = ((DialogVariant)this.target).getDialogData().onClose;
            if (onClose != null) {
               onClose.invoke();
            }

            return Unit.INSTANCE;
         case 2:
            MenuBarFragment fragment = (MenuBarFragment)this.target;
            PropertyReference<Object>[] properties = MenuBarFragment.delegatedProperties;
            // Sends the profile-day action to the fragment's view model.
            fragment.getViewModel().onAction(MenuBarStateUi.Action.VelsaVikService.INSTANCE);
            return Unit.INSTANCE;
         default:
            return tq3.q8((tq3)this.target);
      }
   }
}
