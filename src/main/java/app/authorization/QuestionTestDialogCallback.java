/*
 * Success callback for GetBlockedPreventCommand. It copies the command's question list onto the
 * BlockedProfileActivity, then builds and shows a confirmation dialog. The dialog's button gets a
 * DialogDismissListener that holds both the activity and that dialog.
 */
package app.authorization;

import android.app.Activity;
import android.view.View;

import mint.dating.R;

import ru.dalmenix.search2.dialogs.TaborAlertDialog;
import app.webrtc.ErrorCallback;

import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity;
import ru.dalmenix.search2.client.commands.blocking_profile.GetBlockedPreventCommand;

/**
 * Сохраняет полученный список вопросов и показывает диалог подтверждения теста
 */
public final class QuestionTestDialogCallback extends ErrorCallback {
    public final GetBlockedPreventCommand command;

    public final BlockedProfileActivity activity;

    public QuestionTestDialogCallback(BlockedProfileActivity blockedProfileActivity, Activity activity, GetBlockedPreventCommand getBlockedPreventCommand) {
        // The Activity argument goes to the ErrorCallback base, while the typed activity is kept
        // for the success path.
        super(activity);
        this.activity = blockedProfileActivity;
        this.command = getBlockedPreventCommand;
    }

    @Override
    public void onSuccess() {
        // The list is stored before any dialog appears, so it is already on the activity when the
        // confirmation button is pressed.
        this.activity.questionList = this.command.getQuestionListData();
        // The layout is inflated with no parent and then set as the dialog's content, so
        // confirmation_button must exist in it or findViewById returns null.
        View view = this.activity.getLayoutInflater().inflate(R.layout.blocked_profile_question_test_confirmation, null);
        View findViewById = view.findViewById(R.id.confirmation_button);
        TaborAlertDialog dialog = new TaborAlertDialog(this.activity);
        dialog.setTitle(R.string.blocked_profile_question_test_confirmation_title);
        dialog.setContent(view);
        findViewById.setOnClickListener(new DialogDismissListener(this.activity, dialog));
        dialog.show();
    }
}
