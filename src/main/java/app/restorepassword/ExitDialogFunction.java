/*
 * Composable content lambda for RestorePasswordDialog that builds an info dialog with an alert
 * icon, a title and cancel and continue buttons from string resources, and renders it through
 * DialogSheetContent. Each of the three callbacks is kept in the composer's remembered slots, so
 * recomposition reuses the same objects unless the dialog instance changes. When w reports no
 * work, the body is skipped and P is called instead.
 */
package app.restorepassword;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import en.n_2;

import androidx.compose.runtime.o_2;

import app.bridge.DispatchSupplier;

import dialog.DialogData2;
import dialog.DialogVariant;

import app.dialog3.DialogSheetFunctions;

public final class ExitDialogFunction implements n_2 {
    public final RestorePasswordDialog $handler;

    public ExitDialogFunction(RestorePasswordDialog value) {
        this.$handler = value;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        o_2 composer = (o_2) object;
        int changed = (Integer) object2;
        int stable = RestorePasswordDialog.stableMarker;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            Fragment fragment = this.$handler;
            String title = fragment.getString(mint.dating.R.string.restore_password_exit_title);
            String cancelText = fragment.getString(mint.dating.R.string.recovery_cancel);
            String continueText = fragment.getString(mint.dating.R.string.restore_password_exit_continue_button);
            // Remembered callbacks are recreated only when the dialog instance changes.
            boolean dismissChanged = composer.I(fragment);
            Object dismissAction = composer.G();
            // G returns the slot's stored value; matching this marker means the slot was never
            // filled, so a new callback is created and stored with x.
            o_2.a_2.a empty = o_2.a_2.a;
            if (dismissChanged || dismissAction == empty) {
                // A reference to the dialog's dismiss(), used as the handler when the sheet is
                // dismissed.
                dismissAction = new RestorePasswordDialog.DialogDismissAction(0, fragment, RestorePasswordDialog.class, "dismiss", "dismiss()V", 0);
                composer.x(dismissAction);
            }
            ln.g_2 dismissReference = (ln.g_2) dismissAction;
            Integer icon = mint.dating.R.drawable.ic_connection_alert;
            Function0 onDismiss = (Function0) dismissReference;
            boolean cancelChanged = composer.I(fragment);
            Object cancelAction = composer.G();
            if (cancelChanged || cancelAction == empty) {
                // The cancel action is DispatchSupplier with selector 2, bound to this dialog.
                cancelAction = new DispatchSupplier(2, fragment);
                composer.x(cancelAction);
            }
            Function0 onCancel = (Function0) cancelAction;
            boolean continueChanged = composer.I(fragment);
            Object continueAction = composer.G();
            if (continueChanged || continueAction == empty) {
                // Continue uses DismissOrValueFunction index 0, which dismisses this dialog and
                // returns Unit.
                continueAction = new DismissOrValueFunction(0, fragment);
                composer.x(continueAction);
            }
            Function0 onContinue = (Function0) continueAction;
            // Title, icon, dismiss handler and both button labels with their actions go into
            // DialogData2; the nulls, false and 8878 are fixed arguments.
            DialogData2 dialogData2 = new DialogData2(title, null, null, null, icon, onDismiss, false, cancelText, onCancel, continueText, onContinue, 8878);
            DialogSheetFunctions.DialogSheetContent(new DialogVariant.InfoDialog(dialogData2), false, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
