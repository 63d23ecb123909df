/*
 * Composable content for RemoveProfileDialog's restore prompt. When composer.w passes, it checks
 * that AppFlavor is registered, loads the title, text and button labels from the dialog's
 * resources, and caches three actions in the composer. It then renders a FlatDialog InfoDialog
 * with the delete picture; otherwise it calls P.
 */
package app.dialog;

import app.dialog3.FlatDialogKt;

import app.flavor.AppFlavor;

import dialog.DialogData;
import dialog.DialogVariant;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mint.dating.R;

import androidx.compose.runtime.o_2;

public final class ProfileRestoreDialogContent implements n_2 {
    public final RemoveProfileDialog switch_target;

    public ProfileRestoreDialogContent(RemoveProfileDialog removeProfileDialog) {
        this.switch_target = removeProfileDialog;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        o_2 composer = (o_2) arg1;
        int intValue = ((Integer) arg2).intValue();
        ln.k_2<Object>[] kPropertyArr = RemoveProfileDialog.delegates;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // AppFlavor.instance must be set before this renders, because a null instance throws
            // IllegalStateException instead of showing the dialog.
            if (AppFlavor.instance == null) {
                throw new IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
            }
            final String string = this.switch_target.getString(R.string.profile_removed_restore_title);
            final String string2 = this.switch_target.getString(R.string.profile_removed_restore_text);
            RemoveProfileDialog removeProfileDialog = this.switch_target;
            boolean I = composer.I(removeProfileDialog);
            Object G = composer.G();
            // Each action is reused from the composer slot unless composer.I on its key is true or
            // the slot returns o_2.a_2.a. In that case a new action is built and stored with x.
            if (I || G == o_2.a_2.a) {
                G = new RemoveProfileDialog.DismissAction(0, removeProfileDialog, RemoveProfileDialog.class, "dismiss", "dismiss()V", 0);
                composer.x(G);
            }
            final Function0 function0 = (Function0) G;
            final String string3 = this.switch_target.getString(R.string.base_later);
            boolean I2 = composer.I(this.switch_target);
            Object G2 = composer.G();
            if (I2 || G2 == o_2.a_2.a) {
                // The second action also references dismiss but is keyed on switch_target, which
                // is the same object as removeProfileDialog.
                G2 = new RemoveProfileDialog.DismissAction2(0, removeProfileDialog, RemoveProfileDialog.class, "dismiss", "dismiss()V", 0);
                composer.x(G2);
            }
            final Function0 function02 = (Function0) G2;
            final String string4 = this.switch_target.getString(R.string.profile_removed_layout_cancel_button);
            // The cancel action is bound to the view model value read here. composer.I receives
            // that instance, and the cached onCancelRemoving reference is rebuilt whenever that
            // call returns true.
            RemoveProfileViewModel value = (RemoveProfileViewModel) removeProfileDialog.viewModel.getValue();
            boolean I3 = composer.I(value);
            Object G3 = composer.G();
            if (I3 || G3 == o_2.a_2.a) {
                G3 = new RemoveProfileDialog.RemoveProfileAction(0, value, RemoveProfileViewModel.class, "onCancelRemoving", "onCancelRemoving()V", 0);
                composer.x(G3);
            }
            // In argument order, DialogData gets the title, the text, the delete picture, the
            // first dismiss action, the cancel label with the onCancelRemoving action, and the
            // later label with the second dismiss action. The value 8876 is passed through as the
            // final int.
            FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(new DialogData(string, string2, null, null, Integer.valueOf(R.drawable.pic_dialog_delete), function0, false, string4, (Function0) G3, string3, function02, 8876)), false, null, composer, 0, 6);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
