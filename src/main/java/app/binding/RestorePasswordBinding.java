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

/**
 * Holds both restore forms, by email and by phone, under one FrameLayout root.
 */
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
     * The positional arguments include two TextInputWidgets, two LinearLayouts, two PrimaryButtonL
     * and two TextViews. Swapped pairs compile but bind email views to phone fields or the
     * reverse, so keep this order matched with the call in bind.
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

    /**
     * Looks up nine children in the order of the constructor arguments and throws on the first
     * that yields null.
     */
    public static RestorePasswordBinding bind(View view) {
        // id holds the ID under lookup for the exception message. Update it before each new lookup.
        int id = R.id.birthYearView;
        // Several IDs differ from the field names. For example, birthYearView fills birthYearInput
        // and restorePasswordByEmailView fills restorePasswordByEmailButton.
        TextInputWidget textInputWidget = (TextInputWidget) ViewBindings.findChildViewById(view, R.id.birthYearView);
        if (textInputWidget != null) {
            id = R.id.emailView;
            TextInputWidget textInputWidget2 = (TextInputWidget) ViewBindings.findChildViewById(view, R.id.emailView);
            if (textInputWidget2 != null) {
                id = R.id.phoneInputView;
                PhoneInputView phoneInputView = (PhoneInputView) ViewBindings.findChildViewById(view, R.id.phoneInputView);
                if (phoneInputView != null) {
                    id = R.id.restoreByEmailLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.restoreByEmailLayout);
                    if (linearLayout != null) {
                        id = R.id.restoreByPhoneLayout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.restoreByPhoneLayout);
                        if (linearLayout2 != null) {
                            id = R.id.restorePasswordByEmailView;
                            PrimaryButtonL primaryButtonL = (PrimaryButtonL) ViewBindings.findChildViewById(view, R.id.restorePasswordByEmailView);
                            if (primaryButtonL != null) {
                                id = R.id.restorePasswordByPhoneView;
                                PrimaryButtonL primaryButtonL2 = (PrimaryButtonL) ViewBindings.findChildViewById(view, R.id.restorePasswordByPhoneView);
                                if (primaryButtonL2 != null) {
                                    id = R.id.switchToRestoreByEmailView;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.switchToRestoreByEmailView);
                                    if (textView != null) {
                                        id = R.id.switchToRestoreByPhoneView;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.switchToRestoreByPhoneView);
                                        if (textView2 != null) {
                                            // The FrameLayout cast comes last, so missing children
                                            // are reported before a wrong root type.
                                            return new RestorePasswordBinding((FrameLayout) view, textInputWidget, textInputWidget2, phoneInputView, linearLayout, linearLayout2, primaryButtonL, primaryButtonL2, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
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
