/*
 * Composes the NotFriendDialog body. It builds an info FlatDialog from the dialog's screenParams
 * and uiState strings, a secure picture and two remembered dismiss references. Extra content comes
 * from FriendRequestContent, fed by state collected from the view model. A remembered
 * StateObserverJob is then handed to p1.r0_2.e. Remembered objects are rebuilt only when
 * changedInstance reports a different dialog instance or the stored value is Composer.Companion.a.
 */
package app.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.dialog3.FlatDialogKt;
import app.userprofile.UserProfileViewModel;
import dialog.DialogData;
import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import mint.dating.R;

public final class AuthDialogContent implements Function2 {
    public final NotFriendDialog this$0;

    public AuthDialogContent(NotFriendDialog notFriendDialog) {
        this.this$0 = notFriendDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        NotFriendDialog.Companion companion = NotFriendDialog.Companion;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            NotFriendDialog notFriendDialog = this.this$0;
            String str = (String) notFriendDialog.screenParams.getValue();
            String str2 = (String) notFriendDialog.uiState.getValue();
            boolean I = composer.changedInstance(notFriendDialog);
            Object G = composer.rememberedValue();
            Object obj3 = Composer.Companion.a;
            // The three remember blocks in this method take consecutive slots, so they must run in
            // this order on every executed pass.
            if (I || G == obj3) {
                G = new NotFriendDismissAction(0, notFriendDialog, NotFriendDialog.class, "dismiss", "dismiss()V", 0);
                composer.updateRememberedValue(G);
            }
            KFunction dismissCallback = (KFunction) G;
            String c = f8.a1_2.c(R.string.base_later, composer);
            boolean I2 = composer.changedInstance(notFriendDialog);
            Object G2 = composer.rememberedValue();
            if (I2 || G2 == obj3) {
                G2 = new NotFriendDismissCallback(0, notFriendDialog, NotFriendDialog.class, "dismiss", "dismiss()V", 0);
                composer.updateRememberedValue(G2);
            }
            // dismissCallback fills the sixth DialogData position, and G2 is paired with the
            // base_later label c. Both call dismiss.
            DialogData dialogData = new DialogData(str, str2, (String) null, (String) null, Integer.valueOf(R.drawable.pic_dialog_secure), (Function0) dismissCallback, false, null, null, c, (Function0) (KFunction) G2, 10156);
            // The collected state b is passed to FriendRequestContent together with the dialog, so
            // that content reads it rather than the view model directly.
            MutableState b = q6.b_2.c(((UserProfileViewModel) notFriendDialog.viewModel.getValue()).state, composer);
            FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(dialogData), false, z1.j_2.c(1871339043, composer, new FriendRequestContent(notFriendDialog, b)), composer, 384, 2);
            Unit unit = Unit.INSTANCE;
            boolean I3 = composer.changedInstance(notFriendDialog);
            Object G3 = composer.rememberedValue();
            if (I3 || G3 == obj3) {
                G3 = new StateObserverJob(notFriendDialog, null);
                composer.updateRememberedValue(G3);
            }
            // Unit.INSTANCE is the same object on each pass, so only a rebuilt StateObserverJob
            // differs between calls.
            p1.r0_2.e((Function2) G3, unit, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
