/*
 * Routes a click to one of two behaviours chosen by the integer given at construction. Type 0
 * treats the target as the change-location screen and runs its back navigation. Any other type
 * hands the target and the clicked view to vn0.b.
 */
package app.listeners3;

import android.view.KeyEvent;
import android.view.View;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity;

import yads.vn0;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback target;

    public ClickListener(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case casts the target, so the type and the target must be paired correctly when the
        // listener is built; a wrong pair throws ClassCastException at click time, not at
        // construction.
        switch (this.type) {
            case 0:
                ChangeLocationActivity changeLocationActivity = (ChangeLocationActivity) this.target;
                KProperty<Object>[] kPropertyArr = ChangeLocationActivity.delegatedProperties;
                changeLocationActivity.onBackPressed();
                return;
            default:
                vn0.b((vn0) this.target, view);
                return;
        }
    }
}
