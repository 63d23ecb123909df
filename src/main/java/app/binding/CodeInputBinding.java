package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.CodeInputView;

import x7.a_2;

/**
 * Holds the views of the code-entry layout. bind finds them all once, and they are fixed
 * afterwards.
 */
public final class CodeInputBinding implements a_2 {
    public final TextView codeErrorView;
    public final CodeInputView codeInputView;
    public final TextView enterCodeHeadlineView;
    public final TextView helpView;
    public final TextView hintView;
    public final LinearLayout missCallLayout;
    public final TextView missCallTextView;
    public final PrimaryButtonL newPasswordButton;
    public final LinearLayout rootLayout;
    public final PrimaryButtonL sendCodeAgainButton;
    public final LinearLayout smsBlockView;
    public final FrameLayout smsDelimiterBlockView;
    public final TextView yourPhoneTextView;

    /**
     * Arguments are positional and several share a type: six TextViews, two PrimaryButtonL and two
     * LinearLayouts besides the root. Swapping two of them still compiles but wires the wrong
     * view, so keep this order matched with the call in bind.
     */
    public CodeInputBinding(LinearLayout linearLayout, TextView textView, CodeInputView codeInputView, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout2, TextView textView5, PrimaryButtonL primaryButtonL, PrimaryButtonL primaryButtonL2, LinearLayout linearLayout3, FrameLayout frameLayout, TextView textView6) {
        this.rootLayout = linearLayout;
        this.codeErrorView = textView;
        this.codeInputView = codeInputView;
        this.enterCodeHeadlineView = textView2;
        this.helpView = textView3;
        this.hintView = textView4;
        this.missCallLayout = linearLayout2;
        this.missCallTextView = textView5;
        this.newPasswordButton = primaryButtonL;
        this.sendCodeAgainButton = primaryButtonL2;
        this.smsBlockView = linearLayout3;
        this.smsDelimiterBlockView = frameLayout;
        this.yourPhoneTextView = textView6;
    }

    /**
     * Looks up each child by ID under the given view and throws on the first one that yields null.
     * The given view must itself be a LinearLayout, and it becomes rootLayout.
     */
    public static CodeInputBinding bind(View view) {
        // i always holds the ID being looked up, so the exception below names the first missing
        // child. Set it before every new lookup.
        int i = R.Ids.codeErrorTextView;
        TextView textView = (TextView) sb_2.a(R.Ids.codeErrorTextView, view);
        if (textView != null) {
            i = R.Ids.codeInputView;
            CodeInputView codeInputView = (CodeInputView) sb_2.a(R.Ids.codeInputView, view);
            if (codeInputView != null) {
                i = R.Ids.enterCodeHeadlineTextView;
                TextView textView2 = (TextView) sb_2.a(R.Ids.enterCodeHeadlineTextView, view);
                if (textView2 != null) {
                    i = R.Ids.helpView;
                    TextView textView3 = (TextView) sb_2.a(R.Ids.helpView, view);
                    if (textView3 != null) {
                        i = R.Ids.hintView;
                        TextView textView4 = (TextView) sb_2.a(R.Ids.hintView, view);
                        if (textView4 != null) {
                            i = R.Ids.missCallLayout;
                            LinearLayout linearLayout = (LinearLayout) sb_2.a(R.Ids.missCallLayout, view);
                            if (linearLayout != null) {
                                i = R.Ids.missCallText;
                                TextView textView5 = (TextView) sb_2.a(R.Ids.missCallText, view);
                                if (textView5 != null) {
                                    // The ID newPasswordView fills the field newPasswordButton.
                                    i = R.Ids.newPasswordView;
                                    PrimaryButtonL primaryButtonL = (PrimaryButtonL) sb_2.a(R.Ids.newPasswordView, view);
                                    if (primaryButtonL != null) {
                                        i = R.Ids.sendCodeAgainButton;
                                        PrimaryButtonL primaryButtonL2 = (PrimaryButtonL) sb_2.a(R.Ids.sendCodeAgainButton, view);
                                        if (primaryButtonL2 != null) {
                                            i = R.Ids.smsBlockView;
                                            LinearLayout linearLayout2 = (LinearLayout) sb_2.a(R.Ids.smsBlockView, view);
                                            if (linearLayout2 != null) {
                                                i = R.Ids.smsDelimiterBlockView;
                                                FrameLayout frameLayout = (FrameLayout) sb_2.a(R.Ids.smsDelimiterBlockView, view);
                                                if (frameLayout != null) {
                                                    i = R.Ids.yourPhoneTextView;
                                                    TextView textView6 = (TextView) sb_2.a(R.Ids.yourPhoneTextView, view);
                                                    if (textView6 != null) {
                                                        // The root cast runs only after every child was
                                                        // found, so a missing child is reported before a
                                                        // wrong root type.
                                                        return new CodeInputBinding((LinearLayout) view, textView, codeInputView, textView2, textView3, textView4, linearLayout, textView5, primaryButtonL, primaryButtonL2, linearLayout2, frameLayout, textView6);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup yielded null. The message carries the resource name of ID
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
