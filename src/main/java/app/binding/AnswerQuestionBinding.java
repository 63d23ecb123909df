package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.TextInputWidget;

import x7.a_2;

public final class AnswerQuestionBinding implements a_2 {
    public final PrimaryButtonL answerButton;
    public final TextInputWidget answerInput;
    public final LinearLayout rootLayout;
    public final TextView questionTextView;

    /**
     * The argument order differs from the field order: input first, then button, then question
     * text.
     */
    public AnswerQuestionBinding(LinearLayout linearLayout, TextInputWidget textInputWidget, PrimaryButtonL primaryButtonL, TextView textView) {
        this.rootLayout = linearLayout;
        this.answerInput = textInputWidget;
        this.answerButton = primaryButtonL;
        this.questionTextView = textView;
    }

    public static AnswerQuestionBinding bind(View view) {
        // The ID names do not follow the field names: answerTextView fills the input widget and
        // answerView fills the button.
        int i = R.Ids.answerTextView;
        TextInputWidget textInputWidget = (TextInputWidget) sb_2.a(R.Ids.answerTextView, view);
        if (textInputWidget != null) {
            i = R.Ids.answerView;
            PrimaryButtonL primaryButtonL = (PrimaryButtonL) sb_2.a(R.Ids.answerView, view);
            if (primaryButtonL != null) {
                i = R.Ids.questionView;
                TextView textView = (TextView) sb_2.a(R.Ids.questionView, view);
                if (textView != null) {
                    // The LinearLayout cast comes last, after all three lookups succeeded.
                    return new AnswerQuestionBinding((LinearLayout) view, textInputWidget, primaryButtonL, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
