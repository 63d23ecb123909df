package app.feeds.create;

import android.view.View;

import mint.dating.R;

import kotlin.reflect.KProperty;

import app.dialogs2.AddPostVideoDialog;

import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity;
import ru.dalmenix.search2.activities.settings.email_changing.ConfirmEmailCodeCallback;
import ru.dalmenix.search2.activities.settings.email_changing.EmailCodeFragment;
import ru.dalmenix.search2.client.commands.settings.ConfirmUserEmailCodeCommand;

/**
 * One listener class serves two screens. mode decides which type target must be.
 */
public final class CompositeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public CompositeClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int hasUser = 1;
        // Mode 0 expects a CreatePostActivity; any other mode expects an EmailCodeFragment. A
        // mismatched target throws ClassCastException.
        switch (mode) {
            case 0:
                KProperty[] properties = CreatePostActivity.delegatedProperties;
                // This follows the same rule as the image button: the video dialog opens only when
                // userId is above -1.
                if (!(((CreatePostActivity) target).getViewModel().userId > -1L)) {
                    hasUser = 0;
                }
                CreatePostActivity createPostActivity = (CreatePostActivity) target;
                if (hasUser != 0) {
                    new AddPostVideoDialog().show(createPostActivity.getSupportFragmentManager(), (String) null);
                    return;
                }
                return;
            default:
                EmailCodeFragment emailCodeFragment = (EmailCodeFragment) target;
                // The code is trimmed, so input of only spaces counts as empty, and the trimmed
                // text is what gets sent.
                String code = emailCodeFragment.binding.codeInput.getText().trim();
                if (code.isEmpty()) {
                    // For empty input, an error is shown on the field and no command is sent.
                    emailCodeFragment.binding.codeInput.setError(emailCodeFragment.getString(R.string.settings_email_change_confirm_empty_code));
                    return;
                } else {
                    emailCodeFragment.executeCommand(new ConfirmUserEmailCodeCommand(code), true, new ConfirmEmailCodeCallback(emailCodeFragment, emailCodeFragment));
                    return;
                }
        }
    }
}
