/*
 * Runs the email-change flow as child fragments in email_change_frame. When no step is recorded,
 * it fetches the current email. A non-empty address opens the edit step and an empty one opens the
 * new-email step; both lead to code confirmation. The step and the emails are written to the
 * saved-state bundle and read back in onCreate, so a recreated screen resumes at the same step.
 * Child fragments report through listener interfaces that update the emails and switch steps, and
 * confirmation closes this fragment with a toast.
 */
package ru.dalmenix.search.activities.settings.email_changing;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ru.dalmenix.search2.client.commands.settings.GetUserEmailCommand;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.settings.SettingsFragment;
import ru.dalmenix.search.adapters.DefaultCallbackWithError;
import ru.dalmenix.search2.activities.settings.email_changing.ConfirmationFragment2;
import ru.dalmenix.search2.dialogs.TaborToastBuilder;

public class EmailChangeFragment extends SettingsFragment implements
        NewEmailFragment.OnNewEmailAcceptedListener,
        EditEmailFragment.OnEditEmailAcceptedListener,
        ConfirmationFragment.OnConfirmationAcceptedListener{

    private static final String CURRENT_STATE = "CURRENT_STATE";
    private static final String OLD_EMAIL = "OLD_EMAIL";
    private static final String CURRENT_EMAIL = "CURRENT_EMAIL";
    private static final String EMAIL_CODE = "EMAIL_CODE";

    /**
     * Each state number also forms its child fragment's tag, e.g. EDIT_EMAIL_STATE uses tag "F2".
     */
    public static final int NO_STATE = 0;
    public static final int NEW_EMAIL_STATE = 1;
    public static final int EDIT_EMAIL_STATE = 2;
    public static final int CODE_CONFIRMATION_STATE = 3;

    private int currentState;

    /**
     * The empty defaults match the defaults used when restoring from the bundle.
     */
    private String oldEmail = "";
    private String currentEmail = "";
    private String emailCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (savedInstanceState != null) {
            currentState = savedInstanceState.getInt(CURRENT_STATE, NO_STATE);
            oldEmail = savedInstanceState.getString(OLD_EMAIL, "");
            currentEmail = savedInstanceState.getString(CURRENT_EMAIL, "");
            emailCode = savedInstanceState.getString(EMAIL_CODE, "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(CURRENT_STATE, currentState);
        outState.putString(OLD_EMAIL, oldEmail);
        outState.putString(CURRENT_EMAIL, currentEmail);
        outState.putString(EMAIL_CODE, emailCode);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_email_change_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a first visit with no saved step asks the server. Otherwise the recorded step is
        // shown again, and switchState keeps any child already attached under that tag.
        if (currentState == NO_STATE) {
            requestCurrentEmail();
        } else {
            switchState(currentState);
        }
    }

    public void switchState(int state) {
        currentState = state;

        final String tag = "F" + state;

        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);

        // After recreation the child fragment is restored by the child manager, so replacing it
        // would discard its input.
        if (fragment != null) {
            //We already have needed fragment
            return;
        }

        switch (currentState) {
            case EDIT_EMAIL_STATE:
                fragment = EditEmailFragment.create(currentEmail);
                break;
            case NEW_EMAIL_STATE:
                fragment = NewEmailFragment.create();
                break;
            case CODE_CONFIRMATION_STATE:
                // The confirmation code is passed empty here; the user enters it in the
                // confirmation step.
                fragment = ConfirmationFragment2.Companion.newInstance(oldEmail, currentEmail, "");
                break;
        }

        // replace removes whichever step fragment was shown before.
        getChildFragmentManager().beginTransaction().replace(R.id.email_change_frame, fragment, tag).commit();
    }

    private void requestCurrentEmail() {
        final GetUserEmailCommand command = new GetUserEmailCommand();
        // Only success is overridden; failures are left to DefaultCallbackWithError.
        requestCommand(command, true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                // A non-empty address leads to editing it, and an empty one forces creation of a
                // new address.
                if (!command.getEmail().isEmpty()) {
                    //We already have email
                    currentEmail = command.getEmail();
                    switchState(EDIT_EMAIL_STATE);
                } else {
                    //We don't have email, so force new email creation
                    currentEmail = "";
                    switchState(NEW_EMAIL_STATE);
                }
            }
        });
    }

    @Override
    public void onNewEmailAccepted(String newEmail) {
        // The new-email path does not touch oldEmail.
        currentEmail = newEmail;
        switchState(CODE_CONFIRMATION_STATE);
    }

    @Override
    public void onEditEmailAccepted(String oldEmail, String newEmail) {
        this.oldEmail = oldEmail;
        currentEmail = newEmail;
        switchState(CODE_CONFIRMATION_STATE);
    }

    @Override
    public void onConfirmationAccepted() {
        // The toast is chosen by whether oldEmail is null, and then this fragment is popped off
        // the parent back stack.
        if (oldEmail == null)
            showEmailChangedToast();
        else
            showEmailConfirmedToast();

        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onConfirmationEmailEdited(String newEmail) {
        // An address edited during confirmation replaces currentEmail, so it is written with the
        // saved state.
        currentEmail = newEmail;
    }

    private void showEmailChangedToast() {
        if (getActivity() != null) {
            new TaborToastBuilder(getActivity())
                    .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                    .setLongDuration()
                    .setText(getString(R.string.email_changed_bought))
                    .build()
                    .show();
        }
    }

    private void showEmailConfirmedToast() {
        if (getActivity() != null) {
            new TaborToastBuilder(getActivity())
                    .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                    .setLongDuration()
                    .setText(getString(R.string.email_confirmed_bought))
                    .build()
                    .show();
        }
    }
}
