/*
 * n_2 callback that delegates rendering to the activity's own PermissionRequestContent method,
 * passing g3_2.a(1) and the composer taken from p0.
 */
package permissions.ui;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.activities.permissions.BasePermissionActivity;

public final class PermissionRequestContent implements n_2 {
    public final BasePermissionActivity activity;

    public PermissionRequestContent(BasePermissionActivity basePermissionActivity, int i) {
        this.activity = basePermissionActivity;
    }

    @Override // en.n_2
    public final Object invoke(Object p0, Object p1) {
        // p1 is never read, and p0 must be an o_2 or the cast throws ClassCastException.
        o_2 composer = (o_2) p0;
        int changed = g3_2.a(1);
        this.activity.PermissionRequestContent(changed, composer);
        return Unit.INSTANCE;
    }
}
