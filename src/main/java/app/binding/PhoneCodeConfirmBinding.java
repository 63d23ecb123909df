/*
 * Binds the views of a layout whose root is a ScrollView: fourteen children, ten of them TextViews
 * plus a code input, a footer, a LinearLayout and a send button. Callers either pass every view to
 * the constructor or call the static bind with an inflated root. bind looks each child up by id in
 * alphabetical order of the id names and builds the binding only when all fourteen are found.
 * Otherwise it throws a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.CodeInputView;
import ru.dalmenix.search2.widgets.TaborFooterWidget;

public final class PhoneCodeConfirmBinding implements ViewBinding {
    /**
     * This is the same object bind receives, narrowed to ScrollView; getRoot returns it as a plain
     * View.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView bottomHintView;

    @NonNull
    public final TextView changePhoneView;

    @NonNull
    public final TextView codeErrorTextView;

    @NonNull
    public final CodeInputView codeInputView;

    @NonNull
    public final TextView codeRequestLimitHintView;

    @NonNull
    public final TextView delayView;

    @NonNull
    public final TextView enterCodeHeadlineTextView;

    @NonNull
    public final TaborFooterWidget footerView;

    @NonNull
    public final TextView helpView;

    @NonNull
    public final LinearLayout missCallLayout;

    @NonNull
    public final TextView missCallText;

    /**
     * This field is typed as a TextView, so only TextView methods are available on it without a
     * further cast.
     */
    @NonNull
    public final TextView repeatButton;

    @NonNull
    public final PrimaryButtonL sendButton;

    @NonNull
    public final TextView smsRegistrationHintView;

    /**
     * Stores each argument as given, with no null or hierarchy checks. Ten parameters share the
     * TextView type, so swapping two of them at a call site still compiles; bind passes them in
     * the same order as the parameter list.
     */
    public PhoneCodeConfirmBinding(@NonNull ScrollView rootView, @NonNull TextView bottomHintView,
                                   @NonNull TextView changePhoneView, @NonNull TextView codeErrorTextView,
                                   @NonNull CodeInputView codeInputView,
                                   @NonNull TextView codeRequestLimitHintView, @NonNull TextView delayView,
                                   @NonNull TextView enterCodeHeadlineTextView,
                                   @NonNull TaborFooterWidget footerView, @NonNull TextView helpView,
                                   @NonNull LinearLayout missCallLayout, @NonNull TextView missCallText,
                                   @NonNull TextView repeatButton, @NonNull PrimaryButtonL sendButton,
                                   @NonNull TextView smsRegistrationHintView) {
        this.rootView = rootView;
        this.bottomHintView = bottomHintView;
        this.changePhoneView = changePhoneView;
        this.codeErrorTextView = codeErrorTextView;
        this.codeInputView = codeInputView;
        this.codeRequestLimitHintView = codeRequestLimitHintView;
        this.delayView = delayView;
        this.enterCodeHeadlineTextView = enterCodeHeadlineTextView;
        this.footerView = footerView;
        this.helpView = helpView;
        this.missCallLayout = missCallLayout;
        this.missCallText = missCallText;
        this.repeatButton = repeatButton;
        this.sendButton = sendButton;
        this.smsRegistrationHintView = smsRegistrationHintView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneCodeConfirmBinding bind(@NonNull View rootView) {
        // Finds each required child view; the first missing one is reported by resource name.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path, leaving
        // id set to the view that was not found; views after it are never searched. For example,
        // if the first four resolve but codeRequestLimitHintView does not, id holds
        // R.id.codeRequestLimitHintView and the message is the prefix followed by that id's
        // resource name.
        missingId: {
            id = R.id.bottomHintView;
            // The cast trusts the layout: a view with this id but of an unrelated type makes bind
            // throw ClassCastException instead of the missing-view exception.
            TextView bottomHintView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomHintView == null) {
                break missingId;
            }

            id = R.id.changePhoneView;
            TextView changePhoneView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (changePhoneView == null) {
                break missingId;
            }

            id = R.id.codeErrorTextView;
            TextView codeErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (codeErrorTextView == null) {
                break missingId;
            }

            id = R.id.codeInputView;
            // The cast requires the layout to declare this id on CodeInputView or a subclass of
            // it.
            CodeInputView codeInputView = (CodeInputView) ViewBindings.findChildViewById(rootView, id);
            if (codeInputView == null) {
                break missingId;
            }

            id = R.id.codeRequestLimitHintView;
            TextView codeRequestLimitHintView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (codeRequestLimitHintView == null) {
                break missingId;
            }

            id = R.id.delayView;
            TextView delayView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (delayView == null) {
                break missingId;
            }

            id = R.id.enterCodeHeadlineTextView;
            TextView enterCodeHeadlineTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (enterCodeHeadlineTextView == null) {
                break missingId;
            }

            id = R.id.footerView;
            TaborFooterWidget footerView = (TaborFooterWidget) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.helpView;
            TextView helpView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (helpView == null) {
                break missingId;
            }

            id = R.id.missCallLayout;
            LinearLayout missCallLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (missCallLayout == null) {
                break missingId;
            }

            id = R.id.missCallText;
            TextView missCallText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (missCallText == null) {
                break missingId;
            }

            id = R.id.repeatButton;
            TextView repeatButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (repeatButton == null) {
                break missingId;
            }

            id = R.id.sendButton;
            PrimaryButtonL sendButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.smsRegistrationHintView;
            TextView smsRegistrationHintView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (smsRegistrationHintView == null) {
                break missingId;
            }

            // This line is reached only when all fourteen lookups succeeded, and the root cast
            // requires the inflated layout's top view to be a ScrollView.
            return new PhoneCodeConfirmBinding((ScrollView) rootView, bottomHintView, changePhoneView,
                    codeErrorTextView, codeInputView, codeRequestLimitHintView, delayView,
                    enterCodeHeadlineTextView, footerView, helpView, missCallLayout,
                    missCallText, repeatButton, sendButton, smsRegistrationHintView);
        }
        // Only the break statements lead here. getResourceName turns the numeric id into its
        // package:type/entry form, and the local String may reuse the label's name because Java
        // keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
