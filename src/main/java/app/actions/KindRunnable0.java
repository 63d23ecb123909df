package app.actions;

import app.data.filters.MenuBarStateUi;
import app.menubar.MenuBarFragment;
import dialog.DialogVariant;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The branch is chosen by kind, and each kind expects its own target type. Kind 1 closes a
 * dialog and kind 2 opens the profile-day service from the menu; kind 0 and the others are
 * refused, and nothing makes them.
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
         case 1:
            // The close callback may be null; in that case nothing is called and Unit is returned.
            Function0<Unit> onClose = ((DialogVariant)this.target).getDialogData().getCloseAction();
            if (onClose != null) {
               onClose.invoke();
            }

            return Unit.INSTANCE;
         case 2:
            MenuBarFragment fragment = (MenuBarFragment)this.target;
            // Sends the profile-day action to the fragment's view model.
            fragment.getViewModel().sendIntent(MenuBarStateUi.Action.VelsaVikService.INSTANCE);
            return Unit.INSTANCE;
         default:
            throw new IllegalArgumentException("Unknown kind " + this.kind);
      }
   }
}
