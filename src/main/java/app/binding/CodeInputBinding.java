/*
 * Binds a code-entry layout with a LinearLayout root to twelve child views: error, headline, help,
 * hint and phone texts, a code input, two primary buttons, the missed-call and SMS block layouts
 * and a delimiter frame. bind looks them up one at a time in a fixed order, each nested inside the
 * previous null check, so the first absent child ends the chain. It then throws a
 * NullPointerException naming that child's resource, or builds the binding with the cast root.
 * getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.CodeInputView;

import androidx.viewbinding.ViewBinding;

public final class CodeInputBinding implements ViewBinding {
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
     * Arguments are positional and most share a type: six TextViews, three LinearLayouts counting
     * the root, and two PrimaryButtonL. Swapping two of the same type still compiles but binds the
     * wrong view, so keep this order in line with the call in bind.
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

    public static CodeInputBinding bind(View view) {
        // i is set to each ID right before its lookup. For example, if the first four children
        // exist but R.id.hintView is absent, i holds R.id.hintView at the throw and the message
        // names it, even if later children are also absent.
        int i = R.id.codeErrorTextView;
        // codeErrorView is filled from R.id.codeErrorTextView and, below, enterCodeHeadlineView
        // from R.id.enterCodeHeadlineTextView, so field and ID names differ.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.codeErrorTextView);
        if (textView != null) {
            i = R.id.codeInputView;
            CodeInputView codeInputView = (CodeInputView) ViewBindings.findChildViewById(view, R.id.codeInputView);
            if (codeInputView != null) {
                i = R.id.enterCodeHeadlineTextView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.enterCodeHeadlineTextView);
                if (textView2 != null) {
                    i = R.id.helpView;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.helpView);
                    if (textView3 != null) {
                        i = R.id.hintView;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.hintView);
                        if (textView4 != null) {
                            i = R.id.missCallLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.missCallLayout);
                            if (linearLayout != null) {
                                // missCallTextView is read from R.id.missCallText, an ID without
                                // the TextView suffix.
                                i = R.id.missCallText;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.missCallText);
                                if (textView5 != null) {
                                    i = R.id.newPasswordView;
                                    // newPasswordButton is read from R.id.newPasswordView;
                                    // R.id.sendCodeAgainButton, looked up next, has the same type,
                                    // so mixing the two IDs would not be caught by the casts.
                                    PrimaryButtonL primaryButtonL = (PrimaryButtonL) ViewBindings.findChildViewById(view, R.id.newPasswordView);
                                    if (primaryButtonL != null) {
                                        i = R.id.sendCodeAgainButton;
                                        PrimaryButtonL primaryButtonL2 = (PrimaryButtonL) ViewBindings.findChildViewById(view, R.id.sendCodeAgainButton);
                                        if (primaryButtonL2 != null) {
                                            i = R.id.smsBlockView;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.smsBlockView);
                                            if (linearLayout2 != null) {
                                                i = R.id.smsDelimiterBlockView;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.smsDelimiterBlockView);
                                                if (frameLayout != null) {
                                                    i = R.id.yourPhoneTextView;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.yourPhoneTextView);
                                                    if (textView6 != null) {
                                                        // The argument order here matches the lookup order
                                                        // and the constructor's parameter list. The root is
                                                        // cast only after all twelve children are found, so
                                                        // a root that is not a LinearLayout raises
                                                        // ClassCastException instead.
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
        // getResourceName turns the integer ID into its resource name, so the message shows a
        // readable ID rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
