/*
 * Composes the maintenance info dialog for ServerMessageDialog. The title comes from
 * maintenance_title, the body from the text state, and the picture is the techsupport one. An
 * update label is wired to updateRequest and a base_later label to dismiss, with a separate
 * dismiss reference in the sixth DialogData position. Each of the three callbacks is remembered
 * and rebuilt only when changedInstance reports a new dialog instance or the stored value is
 * Composer.Companion.a.
 */
package app.dialog;

import androidx.compose.runtime.Composer;

import app.dialog3.FlatDialogKt;
import dialog.DialogData;
import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import mint.dating.R;

public final class MaintenanceDialogContent implements Function2 {
    public final ServerMessageDialog this$0;

    public MaintenanceDialogContent(ServerMessageDialog serverMessageDialog) {
        this.this$0 = serverMessageDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        ServerMessageDialog.Companion companion = ServerMessageDialog.Companion;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            ServerMessageDialog serverMessageDialog = this.this$0;
            // The title and the base_later label come from Fragment.getString. The update label
            // instead goes through f8.a1_2.c with the composer.
            String string = serverMessageDialog.getString(R.string.maintenance_title);
            String str = (String) serverMessageDialog.text.getValue();
            String c = f8.a1_2.c(R.string.maintenance_update_button, composer);
            boolean I = composer.changedInstance(serverMessageDialog);
            Object G = composer.rememberedValue();
            Object obj3 = Composer.Companion.a;
            // The three remember blocks take consecutive slots and must keep this order on every
            // executed pass.
            if (I || G == obj3) {
                G = new RequestAppVersionAction(0, serverMessageDialog, ServerMessageDialog.class, "updateRequest", "updateRequest()V", 0);
                composer.updateRememberedValue(G);
            }
            // Despite its name, this holds the updateRequest reference and is paired with the
            // update label c.
            KFunction dismissCallback = (KFunction) G;
            String string2 = serverMessageDialog.getString(R.string.base_later);
            boolean I2 = composer.changedInstance(serverMessageDialog);
            Object G2 = composer.rememberedValue();
            if (I2 || G2 == obj3) {
                G2 = new DismissAction(0, serverMessageDialog, ServerMessageDialog.class, "dismiss", "dismiss()V", 0);
                composer.updateRememberedValue(G2);
            }
            KFunction dismissCallback2 = (KFunction) G2;
            boolean I3 = composer.changedInstance(serverMessageDialog);
            Object G3 = composer.rememberedValue();
            if (I3 || G3 == obj3) {
                // A third dismiss reference, separate from G2, fills the sixth DialogData
                // position.
                G3 = new DismissAction2(0, serverMessageDialog, ServerMessageDialog.class, "dismiss", "dismiss()V", 0);
                composer.updateRememberedValue(G3);
            }
            DialogData dialogData = new DialogData(string, str, (String) null, (String) null, Integer.valueOf(R.drawable.pic_dialog_techsupport), (Function0) (KFunction) G3, false, c, (Function0) dismissCallback, string2, (Function0) dismissCallback2, 8876);
            // No extra content is passed (null), unlike the NotFriendDialog version.
            FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(dialogData), false, null, composer, 0, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
