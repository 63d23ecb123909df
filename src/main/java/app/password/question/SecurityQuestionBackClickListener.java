/*
 * Click listener that passes every click on its view to the activity's onBackPressed, so a click
 * behaves like the back button.
 */
package app.password.question;

import android.view.View;

import ru.dalmenix.search2.activities.settings.password.question.SecurityQuestionActivity;

public final class SecurityQuestionBackClickListener implements View.OnClickListener {
    public final SecurityQuestionActivity activity;

    public SecurityQuestionBackClickListener(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
