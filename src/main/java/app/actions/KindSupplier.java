package app.actions;

import app.data.filters.MenuBarStateUi;
import app.menubar.MenuBarFragment;
import app.reflect.PropertyReference;
import app.state.StateValue;
import dialog.DialogData2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

import yads.kh_2;
import yads.tq3;

/**
 * The branch is chosen by kind, and each kind expects its own target type; any kind outside 0..5
 * runs the default branch.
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
         case 0:
            ((ChangePhoneContinuation)this.target).selectionState.copy(true);
            // Kind 0 always reports true after the copy.
            result = Boolean.TRUE;
            break;
         case 1:
            ((Function1)this.target).invoke(VelsaVikViewModel.Action.Close.INSTANCE);
            result = Unit.INSTANCE;
            break;
         case 2:
            Function0<Unit> onClose = ((DialogData2)this.target).onClose;
            // A missing close callback is allowed.
            if (onClose != null) {
               onClose.invoke();
            }

            result = Unit.INSTANCE;
            break;
         case 3:
            MenuBarFragment fragment = (MenuBarFragment)this.target;
            PropertyReference<Object>[] properties = MenuBarFragment.delegatedProperties;
            fragment.getViewModel().onAction(MenuBarStateUi.Action.OwnerProfile.INSTANCE);
            result = Unit.INSTANCE;
            break;
         case 4:
            // The state must hold a Boolean; another type throws ClassCastException, while null
            // passes through as null.
            result = (Boolean)((StateValue)this.target).getValue();
            break;
         case 5:
            result = kh_2.a((kh_2)this.target);
            break;
         default:
            result = tq3.X((tq3)this.target);
      }

      return result;
   }
}
