/*
 * n_2 callback that turns a BasePermissionActivity.PermissionStatus into a DialogData2 and renders
 * it with FlatDialogKt.FlatDialog as an InfoDialog. The data comes from getPermissionInfo8 fields,
 * a localized button label and two activity callbacks. It is stored through composer.x and reused
 * from composer.G() until composer.e on the status ordinal returns true or G yields o_2.a_2.a.
 */
package permissions.ui;

import en.n_2;

import kotlin.Unit;

import dialog.DialogData2;
import dialog.DialogVariant;
import app.dialog3.FlatDialogKt;

import mint.dating.R;

import androidx.compose.runtime.o_2;

import rm.m_2;

import ru.dalmenix.search2.activities.permissions.BasePermissionActivity;

public final class PermissionDialogLambda implements n_2 {
    public final BasePermissionActivity.PermissionStatus status;
    public final BasePermissionActivity activity;

    public PermissionDialogLambda(BasePermissionActivity.PermissionStatus permissionStatus, BasePermissionActivity basePermissionActivity) {
        this.status = permissionStatus;
        this.activity = basePermissionActivity;
    }

    @Override // en.n_2
    public final Object invoke(Object p0, Object p1) {
        o_2 composer = (o_2) p0;
        // p1 must be a boxed Integer; its low two bits feed the composer.w check.
        int changed = (Integer) p1;
        // Skips the body when nothing has changed since the last composition.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            BasePermissionActivity.PermissionStatus permissionStatus = this.status;
            boolean statusChanged = composer.e(permissionStatus.ordinal());
            Object remembered = composer.G();
            if (statusChanged || remembered == o_2.a_2.a) {
                int ordinal = permissionStatus.ordinal();
                BasePermissionActivity activity = this.activity;
                // Ordinal 0 uses iconRes with enabledTitle, the dialog_permission_enabled_grant
                // label, and a GrantEnabledFunction naming onGrantClicked; cancel goes through
                // FinishCancelEnabled naming finishCancel.
                if (ordinal == 0) {
                    int i4 = activity.getPermissionInfo8().iconRes;
                    String str3 = activity.getPermissionInfo8().enabledTitle;
                    BasePermissionActivity.FinishCancelEnabled finishCancelEnabled = new BasePermissionActivity.FinishCancelEnabled(0, activity, BasePermissionActivity.class, "finishCancel", "finishCancel()V", 0);
                    String string3 = activity.getString(R.string.dialog_permission_enabled_grant);
                    BasePermissionActivity.GrantEnabledFunction grantEnabledFunction = new BasePermissionActivity.GrantEnabledFunction(0, activity, BasePermissionActivity.class, "onGrantClicked", "onGrantClicked()V", 0);
                    Integer valueOf3 = Integer.valueOf(i4);
                    // Only the title, icon, cancel action, button label and button action vary by
                    // branch; the other arguments, false and 15021 included, are the same in all
                    // three.
                    remembered = new DialogData2(null, str3, null, null, valueOf3, finishCancelEnabled, false, string3, grantEnabledFunction, null, null, 15021);
                } else if (ordinal == 1) {
                    int i2 = activity.getPermissionInfo8().disabledIconRes;
                    String str = activity.getPermissionInfo8().disabledTitle;
                    BasePermissionActivity.FinishCancelDisabled finishCancelDisabled = new BasePermissionActivity.FinishCancelDisabled(0, activity, BasePermissionActivity.class, "finishCancel", "finishCancel()V", 0);
                    String string = activity.getString(R.string.dialog_permission_disabled_grant);
                    BasePermissionActivity.GrantDisabledFunction grantDisabledFunction = new BasePermissionActivity.GrantDisabledFunction(0, activity, BasePermissionActivity.class, "onGrantClicked", "onGrantClicked()V", 0);
                    Integer valueOf = Integer.valueOf(i2);
                    remembered = new DialogData2(null, str, null, null, valueOf, finishCancelDisabled, false, string, grantDisabledFunction, null, null, 15021);
                } else if (ordinal == 2) {
                    int i3 = activity.getPermissionInfo8().iconRes;
                    String str2 = activity.getPermissionInfo8().title;
                    BasePermissionActivity.FinishCancelSettings finishCancelSettings = new BasePermissionActivity.FinishCancelSettings(0, activity, BasePermissionActivity.class, "finishCancel", "finishCancel()V", 0);
                    String string2 = activity.getString(R.string.dialog_permission_go_to_settings);
                    BasePermissionActivity.OpenSettingsFunction openSettingsFunction = new BasePermissionActivity.OpenSettingsFunction(0, activity, BasePermissionActivity.class, "openSettings", "openSettings()V", 0);
                    Integer valueOf2 = Integer.valueOf(i3);
                    remembered = new DialogData2(null, str2, null, null, valueOf2, finishCancelSettings, false, string2, openSettingsFunction, null, null, 15021);
                } else {
                    throw new m_2();
                }
                // Only a freshly built DialogData2 is written back; a reused one is read from
                // composer.G() and not stored again.
                composer.x(remembered);
            }
            // When the guard above was false, remembered is the earlier value from composer.G(),
            // so this cast assumes that slot holds a DialogData2.
            DialogData2 dialogData = (DialogData2) remembered;
            FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(dialogData), false, null, composer, 0, 6);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
