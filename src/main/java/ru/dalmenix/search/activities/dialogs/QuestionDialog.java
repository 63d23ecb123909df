/*
 * Shows one question from a question list as a single-choice dialog and hands the chosen answer to
 * the hosting BlockedProfileActivity. The question travels as a serializable argument, is read
 * back in onCreate, and onCreateDialog builds one radio button per answer from it. The host can
 * then toggle the progress and error areas through setProgressVisible and setInvalid.
 */
package ru.dalmenix.search.activities.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.authorization.BlockedProfileActivity;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborDialogBuilder;
import ru.dalmenix.structures.QuestionListData;

public class QuestionDialog extends DialogFragment {
    private final TransitionManager transitionManager;
    private QuestionListData.Question question;
    private static final String QUESTION_ARG = "QUESTION_ARG";

    public QuestionDialog() {
        // The service is resolved in the no-argument constructor, which is also the constructor
        // the framework uses when it recreates the fragment.
        transitionManager = (TransitionManager) ServiceLocator.getService(TransitionManager.class);
    }

    /**
     * Passes the question only through the arguments bundle, because the framework restores
     * arguments when it recreates the fragment.
     */
    public static QuestionDialog create(final QuestionListData.Question question) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(QUESTION_ARG, question);
        final QuestionDialog dialog = new QuestionDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            this.question = (QuestionListData.Question) arguments.getSerializable(QUESTION_ARG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A missing or unreadable argument gives a fallback dialog with an invalid-question
        // message instead of failing on null below.
        if (question == null) {
            return new TaborDialogBuilder(getContext())
                    .setTitle(R.string.taborRu)
                    .setText(R.string.question_dialog_invalid_question)
                    .build();
        }

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.question_dialog, null);

        View rulesTextView = view.findViewById(mint.dating.R.id.rulesTextView);
        rulesTextView.setOnClickListener(v -> transitionManager.openRules(getActivity()));

        final TextView titleCounterText = view.findViewById(R.id.title_counter_text);
        // Shows a one-based position: index 2 in a list of 5 questions fills the format with 3 and
        // 5.
        titleCounterText.setText(String.format(getString(R.string.question_dialog_title_counter),
                question.getIndexInList() + 1,
                question.getParentList().getQuestionCount()
        ));

        final TextView questionText = view.findViewById(R.id.question_text);
        questionText.setText(question.getText());

        final Button answerButton = view.findViewById(R.id.answer_button);
        // The button stays disabled until the user taps an answer, so a submit always comes after
        // an answer has been picked.
        answerButton.setEnabled(false);

        final RadioGroup answerGroup = view.findViewById(R.id.answers_radio_group);

        for (int answerIndex = 0; answerIndex < question.getAnswerCount(); answerIndex++) {
            // Labels are one-based, so the first answer "Yes" is shown as "1. Yes".
            final View answerView = createAnswerView(answerIndex, String.format("%d. %s", answerIndex + 1,
                    question.getAnswer(answerIndex).getText()));
            answerView.setOnClickListener(v -> answerButton.setEnabled(true));
            answerGroup.addView(answerView);
        }

        final Dialog dialog = new TaborDialogBuilder(getContext())
                .setTitle(R.string.blocked_profile_question_test_confirmation_title)
                .setContent(view)
                .build();

        // The checked id equals the answer index, because createAnswerView sets each button's id
        // to its index.
        answerButton.setOnClickListener(v -> answer(answerGroup.getCheckedRadioButtonId()));

        return dialog;
    }

    public void setProgressVisible(final boolean visible) {
        // Does nothing before the dialog exists or after it is gone; the same holds for
        // setInvalid.
        if (getDialog() != null) {
            getDialog().findViewById(R.id.progress_layout).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setInvalid(final boolean invalid) {
        if (getDialog() != null) {
            getDialog().findViewById(R.id.error_answer_layout).setVisibility(invalid ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Casts the host, so only BlockedProfileActivity can host this dialog.
     */
    private void answer(int answerIndex) {
        ((BlockedProfileActivity) getActivity()).setAnswer(question.getAnswer(answerIndex));
    }

    private View createAnswerView(int answerIndex, String text) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final RadioButton answerView = (RadioButton) inflater.inflate(R.layout.question_dialog_item, null);
        // Ids are the indexes 0, 1, 2 and so on, unique only within this radio group. answer
        // relies on each id being equal to its index.
        answerView.setId(answerIndex);
        answerView.setText(text);

        return answerView;
    }
}
