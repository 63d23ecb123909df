/*
 * Binds a layout whose root is a LinearLayout to typed references for a text input, a primary
 * button and a question TextView. bind looks up the three children in a fixed order and stops at
 * the first one that returns null, throwing a NullPointerException that names that resource. When
 * all three are found it casts the root and builds the binding, and getRoot hands back that root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.TextInputWidget;

import androidx.viewbinding.ViewBinding;

public final class AnswerQuestionBinding implements ViewBinding {
    public final PrimaryButtonL answerButton;
    public final TextInputWidget answerInput;
    public final LinearLayout rootLayout;
    public final TextView questionTextView;

    public AnswerQuestionBinding(LinearLayout rootLayout, TextInputWidget answerInput, PrimaryButtonL answerButton, TextView questionTextView) {
        this.rootLayout = rootLayout;
        this.answerInput = answerInput;
        this.answerButton = answerButton;
        this.questionTextView = questionTextView;
    }

    public static AnswerQuestionBinding bind(View view) {
        // id is moved to each ID just before its lookup, so the message names the first missing
        // one; for example, if the input and button are found but the question view is not, id
        // ends as R.id.questionView.
        int id = R.id.answerTextView;
        // The text input is read from R.id.answerTextView and the button from R.id.answerView, so
        // the field names do not match the IDs.
        TextInputWidget answerInput = (TextInputWidget) ViewBindings.findChildViewById(view, R.id.answerTextView);
        if (answerInput != null) {
            id = R.id.answerView;
            PrimaryButtonL answerButton = (PrimaryButtonL) ViewBindings.findChildViewById(view, R.id.answerView);
            if (answerButton != null) {
                id = R.id.questionView;
                TextView questionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.questionView);
                if (questionTextView != null) {
                    return new AnswerQuestionBinding((LinearLayout) view, answerInput, answerButton, questionTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
