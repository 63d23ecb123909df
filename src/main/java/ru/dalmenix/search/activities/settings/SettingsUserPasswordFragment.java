/*
 * Changes the account password from a screen with a new password field, a repeat field and a phone
 * field capped at four characters. The button runs validateFields. Only when it passes is a
 * PutUserPasswordCommand built from the three texts and sent through requestCommand. The callback
 * either reloads the activity's information, shows a toast and closes the screen, or routes a
 * server error to TransitionManager.
 */
package ru.dalmenix.search.activities.settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.settings.PutUserPasswordCommand;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search2.dialogs.TaborToastBuilder;
import ru.dalmenix.search2.widgets.TextInputWidget;

public class SettingsUserPasswordFragment extends SettingsFragment {

    private final TransitionManager transitionManager;

    private TextInputWidget newPasswordText;
    private TextInputWidget repeatPasswordText;
    private TextInputWidget phoneText;

    public SettingsUserPasswordFragment() {
        transitionManager = ServiceLocator.getService(TransitionManager.class);
    }

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_user_password_fragment, container, false);

        newPasswordText = view.findViewById(R.id.newPasswordTextView);
        repeatPasswordText = view.findViewById(R.id.repeatNewPasswordTextView);
        phoneText = view.findViewById(R.id.phoneTextView);

        phoneText.setMaxLength(4);

        addViewToDisableKeyboardHidingList(newPasswordText);
        addViewToDisableKeyboardHidingList(repeatPasswordText);
        addViewToDisableKeyboardHidingList(phoneText);

        final View confirmButton = view.findViewById(R.id.change_password_button);
        confirmButton.setOnClickListener(v -> onChangePasswordClicked());

        return view;
    }

    private void onChangePasswordClicked(){
        // Nothing is sent when a check fails; validateFields has already marked the field or shown
        // a message.
        if(!validateFields())
            return;
        PutUserPasswordCommand putUserPasswordCommand = new PutUserPasswordCommand();
        putUserPasswordCommand.setPassword(newPasswordText.getText());
        putUserPasswordCommand.setPasswordConfirmation(repeatPasswordText.getText());
        putUserPasswordCommand.setPhone(phoneText.getText());

        // On success, while the screen is still shown, the activity's information is reloaded
        // before the screen closes. Server errors are shown through TransitionManager.
        requestCommand(putUserPasswordCommand, true, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
                // The screen may have been left before the answer came.
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).requestInformation();
                showPasswordChangedToast();

                getParentFragmentManager().popBackStack();
            }
            @Override
            public void onFailure(TaborError taborError) {
                transitionManager.openTaborError(SettingsUserPasswordFragment.this, taborError);
            }
        });
    }

    /**
     * Checks run in stages. Every empty field is flagged together, then the two passwords must
     * match, then the length must be 6 to 26 inclusive; the first failing stage returns false. For
     * example, "abcde" typed twice passes the match but fails the length, since 5 < 6.
     */
    private boolean validateFields(){
        boolean emptyFieldError = false;
        if(newPasswordText.getText().isEmpty()) {
            newPasswordText.setError("Пожалуйста, заполните поле");
            emptyFieldError = true;
        }

        if(repeatPasswordText.getText().isEmpty()) {
            repeatPasswordText.setError("Пожалуйста, заполните поле");
            emptyFieldError = true;
        }
        if(phoneText.getText().isEmpty()) {
            phoneText.setError("Пожалуйста, заполните поле");
            emptyFieldError = true;
        }
        if (emptyFieldError)
            return false;

        // Runs before the length check, so a mismatch is reported even when both entries are too
        // short.
        if(!newPasswordText.getText().equals(repeatPasswordText.getText())){
            transitionManager.openMessageError(getContext(), "Введенные пароли не совпадают.");
            return false;
        }

        // Only the new password's length is checked; once the texts match, the repeat field has
        // the same length.
        if(newPasswordText.getText().length() < 6 || newPasswordText.getText().length() > 26){
            newPasswordText.setError("Некорректное количество символов");
            return false;
        }

        return true;
    }

    private void showPasswordChangedToast() {
        if (getActivity() != null) {
            // The 24 dp bottom offset is converted to pixels for the screen density, as in the
            // other settings screens.
            new TaborToastBuilder(getActivity())
                    .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                    .setLongDuration()
                    .setText(getString(R.string.password_changed_bought))
                    .build()
                    .show();
        }
    }
}
