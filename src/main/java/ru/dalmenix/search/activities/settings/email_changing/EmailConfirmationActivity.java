/*
 * Standalone screen for confirming an email with a code taken from the EMAIL_CODE_EXTRA intent
 * extra. On first creation it puts a ConfirmationFragment, given empty emails and that code, into
 * confirmation_frame. When the fragment reports acceptance, the activity finishes and shows a
 * short toast.
 */
package ru.dalmenix.search.activities.settings.email_changing;

import android.os.Bundle;
import android.widget.Toast;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreActivity;

public class EmailConfirmationActivity extends CoreActivity implements ConfirmationFragment.OnConfirmationAcceptedListener {

    public static final String EMAIL_CODE_EXTRA = "EMAIL_CODE_EXTRA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWrappedScrollView(R.layout.email_confirmation_activity);

        // Runs only on first creation, because on recreation the fragment manager restores the
        // fragment itself; adding it again would stack a second one.
        if (savedInstanceState == null) {
            final String code = getIntent().getStringExtra(EMAIL_CODE_EXTRA);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.confirmation_frame, ConfirmationFragment.create("", "", code))
                    .commit();
        }
    }

    @Override
    public void onConfirmationAccepted() {
        finish();

        // The toast is shown with the activity as context after finish is requested, so it stays
        // visible as the screen closes.
        Toast.makeText(this, R.string.settings_email_change_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfirmationEmailEdited(String newEmail) {
    }
}
