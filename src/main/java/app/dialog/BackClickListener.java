/*
 * One click listener serves two screens, and the stored target must match kind or the cast fails
 * at click time.
 */
package app.dialog;

import android.view.View;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;

/**
 * Click handler. kind 0 dismisses RemoveCommentDialog; any other value calls
 * RegistrationActivity.onBackPressed.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked View is ignored, and only the fields fixed at construction decide the action.
     */
    public final void onClick(View it) {
        if (this.kind == 0) {
            ((RemoveCommentDialog) this.target).dismiss();
        } else {
            ((RegistrationActivity) this.target).onBackPressed();
        }
    }
}
