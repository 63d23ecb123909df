package app.dialog;

import android.view.View;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;

/**
 * Click handler. switch_field 0 dismisses RemoveCommentDialog; any other value calls
 * RegistrationActivity.onBackPressed.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int switch_field;
    public final Object switch_target;

    public BackClickListener(int i, Object o) {
        this.switch_field = i;
        this.switch_target = o;
    }

    public final void onClick(View it) {
        if (this.switch_field == 0) {
            ((RemoveCommentDialog) this.switch_target).dismiss();
        } else {
            ((RegistrationActivity) this.switch_target).onBackPressed();
        }
    }
}
