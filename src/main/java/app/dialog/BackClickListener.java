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

    public BackClickListener(int switch_field, Object switch_target) {
        this.switch_field = switch_field;
        this.switch_target = switch_target;
    }

    public final void onClick(View it) {
        if (this.switch_field == 0) {
            ((RemoveCommentDialog) this.switch_target).dismiss();
        } else {
            ((RegistrationActivity) this.switch_target).onBackPressed();
        }
    }
}
