/*
 * Shows the blocked-profile screen and runs the unlock flow: unblock() loads a question set with
 * GetBlockedPreventCommand, a confirmation dialog then opens the first QuestionDialog, and
 * setAnswer() posts the answers given so far with PostBlockedPreventCommand. A valid answer either
 * opens the next question or, after the last one, logs in again with the stored credentials and
 * opens the main screen. An invalid answer leaves the dialog open and marks it invalid. The flow
 * shares questionListData and currentShownPosition, and every question dialog is shown under one
 * fragment tag so the helper methods can find the current one.
 */
package ru.dalmenix.search.activities.authorization;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.commands.blocking_profile.GetBlockedPreventCommand;
import ru.dalmenix.client.commands.blocking_profile.PostBlockedPreventCommand;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreActivity;
import ru.dalmenix.search.activities.dialogs.QuestionDialog;
import ru.dalmenix.search.adapters.DefaultCallbackWithError;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborDialogBuilder;
import ru.dalmenix.search2.repositories.AuthorizationRepository;
import ru.dalmenix.search2.widgets.IllImageView;
import ru.dalmenix.structures.QuestionListData;

public class BlockedProfileActivity extends CoreActivity
{
    //region Extra
    public static final String CRIMINAL_NOTIFICATION_EXTRA = "CRIMINAL_NOTIFICATION_EXTRA";
    /**
     * When true, the unblock button is hidden and the default icon kept, and below Android P the
     * back view is hidden too; a missing extra counts as false.
     */
    public static final String UNLOCK_DISABLED_EXTRA = "UNLOCK_DISABLED_EXTRA";
    //endregion

    //region Fields
    private AuthorizationRepository authorizationRepository =
        ServiceLocator.getService(AuthorizationRepository.class);
    private TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    /**
     * Starts empty and is replaced when GetBlockedPreventCommand succeeds; answers are marked on
     * this object and it is what PostBlockedPreventCommand sends.
     */
    private QuestionListData questionListData = new QuestionListData();

    /**
     * Index of the question dialog now on screen; setAnswer derives the answered count and the
     * next index from it.
     */
    private int currentShownPosition;
    //endregion

    //region Keys
    private static final String QUESTION_DIALOG_FRAGMENT_TAG = "QUESTION_DIALOG_FRAGMENT_TAG";
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blocked_profile_activity);

        View backButton = findViewById(R.id.back_view);
        // Tapping back logs out rather than just closing the screen.
        backButton.setOnClickListener(v -> logout());

        // Only below Android P
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // On Android P and later this branch is skipped, so the back view keeps its layout
            // visibility whatever the extra says.
            backButton.setVisibility(getIntent().getBooleanExtra(UNLOCK_DISABLED_EXTRA, false)
                ? View.GONE
                : View.VISIBLE);
        }

        Button unlockButton = findViewById(R.id.unblock_button);
        unlockButton.setOnClickListener(v -> unblock());
        unlockButton.setVisibility(getIntent().getBooleanExtra(UNLOCK_DISABLED_EXTRA, false)
            ? View.GONE
            : View.VISIBLE);

        IllImageView iconImageView = findViewById(mint.dating.R.id.illImageView);
        // The yellow illustration is set only when unlocking is allowed; otherwise the layout's
        // own image stays.
        if (!getIntent().getBooleanExtra(UNLOCK_DISABLED_EXTRA, false)) {
            iconImageView.setImageResource(R.drawable.ill_blocked_yellow);
        }

        // The criminal notice is shown only when its extra is true.
        findViewById(R.id.criminalTextView).setVisibility(getIntent().getBooleanExtra(
            CRIMINAL_NOTIFICATION_EXTRA, false)
            ? View.VISIBLE
            : View.GONE);

        findViewById(R.id.agreementsLinkView).setOnClickListener(v -> {
            transitionManager.openAgreement(BlockedProfileActivity.this);
        });
    }

    //region Unlock
    private void unblock()
    {
        final GetBlockedPreventCommand getBlockedPreventCommand = new GetBlockedPreventCommand();
        requestCommand(getBlockedPreventCommand, true, new DefaultCallbackWithError(this)
        {
            @Override
            public void onSuccess()
            {
                // Questions come from the finished command, so showQuestion must not run before
                // this assignment.
                questionListData = getBlockedPreventCommand.getQuestionListData();
                showQuestionTestConfirmation();
            }
        });
    }

    private void showQuestionTestConfirmation()
    {
        View view = getLayoutInflater().inflate(R.layout.blocked_profile_question_test_confirmation, null);
        View confirmationButton = view.findViewById(R.id.confirmation_button);

        // The click listener is attached after build() so the lambda can capture the built dialog
        // and dismiss it.
        Dialog dialog = new TaborDialogBuilder(this)
            .setTitle(R.string.blocked_profile_question_test_confirmation_title)
            .setContent(view)
            .build();
        confirmationButton.setOnClickListener(v ->
        {
            dialog.dismiss();
            // The test always starts from the first question.
            showQuestion(0);
        });
        dialog.show();
    }

    private void showQuestion(int position)
    {
        currentShownPosition = position;
        // Every question uses the same tag, which is how the setCurrentDialog helpers and
        // currentDialogDismiss reach it.
        QuestionDialog questionDialog = QuestionDialog.create(questionListData.getQuestion(position));
        questionDialog.show(getSupportFragmentManager(), QUESTION_DIALOG_FRAGMENT_TAG);
    }

    public void setAnswer(QuestionListData.Answer answer)
    {
        // Marks the choice inside questionListData so the posted command carries it.
        answer.setSelected();
        setCurrentDialogProgressVisible(true);
        setCurrentDialogInvalidAnswer(false);

        // Counts questions answered up to and including the shown one: at position 2 the count is
        // 3.
        final int questionsCount = currentShownPosition + 1;

        final PostBlockedPreventCommand postBlockedPreventCommand = new PostBlockedPreventCommand();
        postBlockedPreventCommand.setQuestionListData(questionListData, questionsCount);
        requestCommand(postBlockedPreventCommand, new DefaultCallbackWithError(this)
        {
            @Override
            public void onSuccess()
            {
                setCurrentDialogProgressVisible(false);
                // The server decides validity; the progress indicator is hidden first in either
                // case.
                if (postBlockedPreventCommand.isAnswersValid()) {
                    currentDialogDismiss();
                    // All questions answered when the count reaches the total: with 3 questions,
                    // an answer at position 2 gives count 3 and triggers login.
                    if (questionListData.getQuestionCount() == questionsCount) {
                        authorizationRepository.loginWithExistingCredentials(new AuthorizationRepository.LoginCallback()
                        {
                            @Override
                            public void onLoginSuccess()
                            {
                                // Finishing first removes this screen from the back stack before
                                // the main screen opens.
                                finish();
                                transitionManager.openFirstMain(BlockedProfileActivity.this);
                            }

                            @Override
                            public void onLoginFailure(Exception e)
                            {
                                // On login failure only an error message opens; this activity
                                // stays.
                                transitionManager.openMessageError(BlockedProfileActivity.this, e.getMessage());
                            }
                        });
                    } else {
                        // The old dialog was dismissed above, so the new one can take the shared
                        // tag.
                        showQuestion(currentShownPosition + 1);
                    }
                } else {
                    // The dialog stays open; picking another answer calls setAnswer again, which
                    // clears this flag before posting.
                    setCurrentDialogInvalidAnswer(true);
                }
            }
        });
    }

    private void setCurrentDialogProgressVisible(boolean isVisible)
    {
        // Null when no question dialog is attached, in which case nothing is changed.
        QuestionDialog questionDialog = (QuestionDialog) getSupportFragmentManager().findFragmentByTag(
            QUESTION_DIALOG_FRAGMENT_TAG);
        if (questionDialog != null) {
            questionDialog.setProgressVisible(isVisible);
        }
    }

    private void setCurrentDialogInvalidAnswer(boolean isVisible)
    {
        QuestionDialog questionDialog = (QuestionDialog) getSupportFragmentManager().findFragmentByTag(
            QUESTION_DIALOG_FRAGMENT_TAG);
        if (questionDialog != null) {
            questionDialog.setInvalid(isVisible);
        }
    }

    private void currentDialogDismiss()
    {
        QuestionDialog questionDialog = (QuestionDialog) getSupportFragmentManager().findFragmentByTag(
            QUESTION_DIALOG_FRAGMENT_TAG);
        if (questionDialog != null) {
            questionDialog.dismiss();
        }
    }
    //endregion
}
