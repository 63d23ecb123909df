/*
 * n_2 callback that reads the activity's permissionStatus and, only when it is non-null, calls
 * k_2.a with a finishCancel callback and content that j_2.c builds around a PermissionDialogLambda
 * for that status.
 */
package permissions.ui;

import en.n_2;

import i4.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ln.g_2;

import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.activities.permissions.BasePermissionActivity;

import app.search.ui.j_2;

public final class PermissionDialogContent implements n_2 {
    public final BasePermissionActivity activity;

    public PermissionDialogContent(BasePermissionActivity basePermissionActivity) {
        this.activity = basePermissionActivity;
    }

    @Override // en.n_2
    public final Object invoke(Object p0, Object p1) {
        o_2 composer = (o_2) p0;
        // p1 must be a boxed Integer; a null would throw NullPointerException on unboxing.
        int changed = (Integer) p1;
        // Skips the body when nothing has changed since the last composition.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            BasePermissionActivity basePermissionActivity = this.activity;
            BasePermissionActivity.PermissionStatus status =
                    (BasePermissionActivity.PermissionStatus) basePermissionActivity.permissionStatus.getValue();
            // Both branches call composer.Y, each with its own key, and both reach the single
            // composer.S after the if.
            if (status == null) {
                composer.Y(1970990759);
            } else {
                composer.Y(1970990760);
                boolean activityChanged = composer.I(basePermissionActivity);
                Object remembered = composer.G();
                // The stored FinishCancelFunction is reused unless composer.I(activity) returns
                // true or composer.G() returns o_2.a_2.a. In either of those cases a new one is
                // created and handed to composer.x.
                if (activityChanged || remembered == o_2.a_2.a) {
                    BasePermissionActivity.FinishCancelFunction finishCancelFunction = new BasePermissionActivity.FinishCancelFunction(0,
                            basePermissionActivity, BasePermissionActivity.class, "finishCancel", "finishCancel()V", 0);
                    composer.x(finishCancelFunction);
                    remembered = finishCancelFunction;
                }
                // The remembered object is cast through g_2 to Function0, so whatever was stored
                // must be both.
                k_2.a((Function0) (g_2) remembered, null,
                        j_2.c(-585511070, composer, new PermissionDialogLambda(status, basePermissionActivity)), composer, 384, 2);
            }
            composer.S();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
