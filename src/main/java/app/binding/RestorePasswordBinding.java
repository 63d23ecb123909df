/*
 * Binds a password-recovery layout with a FrameLayout root to two parallel blocks, one for
 * recovery by email and one by phone. Each block has its own layout, inputs and submit button,
 * plus a text view for switching to the other mode. bind requires all nine children; it looks them
 * up in a fixed nested order and throws a NullPointerException naming the first absent one.
 * Otherwise it casts the root and builds the binding, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PhoneInputView;
import ru.dalmenix.search2.widgets.TextInputWidget;

import androidx.viewbinding.ViewBinding;

public final class RestorePasswordBinding implements ViewBinding {
    public final TextInputWidget birthYearInput;
    public final TextInputWidget emailInput;
    public final PhoneInputView phoneInput;
    public final FrameLayout rootLayout;
    public final LinearLayout restoreByEmailLayout;
    public final LinearLayout restoreByPhoneLayout;
    public final PrimaryButtonL restorePasswordByEmailButton;
    public final PrimaryButtonL restorePasswordByPhoneButton;
    public final TextView switchToEmailText;
    public final TextView switchToPhoneText;

    /**
     * Parameters come in same-typed pairs: two TextInputWidgets, two LinearLayouts, two
     * PrimaryButtonL and two TextViews. Swapping either member of a pair compiles but binds the
     * wrong view, so the order here must match the call in bind.
     */
    public RestorePasswordBinding(FrameLayout rootLayout, TextInputWidget birthYearInput, TextInputWidget emailInput, PhoneInputView phoneInput, LinearLayout restoreByEmailLayout, LinearLayout restoreByPhoneLayout, PrimaryButtonL restorePasswordByEmailButton, PrimaryButtonL restorePasswordByPhoneButton, TextView switchToEmailText, TextView switchToPhoneText) {
        this.rootLayout = rootLayout;
        this.birthYearInput = birthYearInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.restoreByEmailLayout = restoreByEmailLayout;
        this.restoreByPhoneLayout = restoreByPhoneLayout;
        this.restorePasswordByEmailButton = restorePasswordByEmailButton;
        this.restorePasswordByPhoneButton = restorePasswordByPhoneButton;
        this.switchToEmailText = switchToEmailText;
        this.switchToPhoneText = switchToPhoneText;
    }

    public static RestorePasswordBinding bind(View view) {
        // id holds the ID under lookup for the exception message. Update it before each new lookup.
        int id = R.id.birthYearView;
        // Both the birth-year input and the email input are read before the phone input, so a
        // layout missing the email and phone views reports R.id.emailView.
        TextInputWidget birthYearInput = (TextInputWidget) ViewBindings.findChildViewById(view, R.id.birthYearView);
        if (birthYearInput != null) {
            id = R.id.emailView;
            TextInputWidget emailInput = (TextInputWidget) ViewBindings.findChildViewById(view, R.id.emailView);
            if (emailInput != null) {
                id = R.id.phoneInputView;
                // The phone input has its own type, PhoneInputView, so an ID mix-up here fails the
                // cast with ClassCastException instead of passing silently.
                PhoneInputView phoneInput = (PhoneInputView) ViewBindings.findChildViewById(view, R.id.phoneInputView);
                if (phoneInput != null) {
                    id = R.id.restoreByEmailLayout;
                    LinearLayout restoreByEmailLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.restoreByEmailLayout);
                    if (restoreByEmailLayout != null) {
                        id = R.id.restoreByPhoneLayout;
                        LinearLayout restoreByPhoneLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.restoreByPhoneLayout);
                        if (restoreByPhoneLayout != null) {
                            id = R.id.restorePasswordByEmailView;
                            // The buttons come from R.id.restorePasswordByEmailView and
                            // R.id.restorePasswordByPhoneView, IDs ending in View although the
                            // fields end in Button.
                            PrimaryButtonL restorePasswordByEmailButton = (PrimaryButtonL) ViewBindings.findChildViewById(view, R.id.restorePasswordByEmailView);
                            if (restorePasswordByEmailButton != null) {
                                id = R.id.restorePasswordByPhoneView;
                                PrimaryButtonL restorePasswordByPhoneButton = (PrimaryButtonL) ViewBindings.findChildViewById(view, R.id.restorePasswordByPhoneView);
                                if (restorePasswordByPhoneButton != null) {
                                    id = R.id.switchToRestoreByEmailView;
                                    // switchToEmailText is read from
                                    // R.id.switchToRestoreByEmailView and switchToPhoneText from
                                    // R.id.switchToRestoreByPhoneView.
                                    TextView switchToEmailText = (TextView) ViewBindings.findChildViewById(view, R.id.switchToRestoreByEmailView);
                                    if (switchToEmailText != null) {
                                        id = R.id.switchToRestoreByPhoneView;
                                        TextView switchToPhoneText = (TextView) ViewBindings.findChildViewById(view, R.id.switchToRestoreByPhoneView);
                                        if (switchToPhoneText != null) {
                                            // The root cast happens only after all nine lookups
                                            // succeed, so a root that is not a FrameLayout raises
                                            // ClassCastException rather than the missing-view
                                            // exception.
                                            return new RestorePasswordBinding((FrameLayout) view, birthYearInput, emailInput, phoneInput, restoreByEmailLayout, restoreByPhoneLayout, restorePasswordByEmailButton, restorePasswordByPhoneButton, switchToEmailText, switchToPhoneText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every child up to the email layout exists but R.id.restoreByPhoneLayout
        // is absent, id holds that value here and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
