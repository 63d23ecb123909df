/*
 * Binds a layout rooted in a LinearLayout with three TextViews, a footer, a phone number input and
 * a send button. The static bind finds the six children by id, in alphabetical order of their
 * names, and passes them with the root cast to LinearLayout to the constructor. The constructor
 * itself only stores references. Binding stops at the first child that cannot be found and throws
 * a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.TaborFooterWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

public final class PhoneEntryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView changeCountryView;

    @NonNull
    public final TextView countryTextView;

    @NonNull
    public final TaborFooterWidget footerView;

    @NonNull
    public final TextInputWidget phoneNumberView;

    @NonNull
    public final PrimaryButtonL sendButton;

    @NonNull
    public final TextView whyButton;

    /**
     * Three parameters are TextViews, so swapping them at a call site compiles without error. The
     * fields keep exactly what is passed, in the order bind supplies them.
     */
    public PhoneEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView changeCountryView,
                             @NonNull TextView countryTextView, @NonNull TaborFooterWidget footerView,
                             @NonNull TextInputWidget phoneNumberView, @NonNull PrimaryButtonL sendButton,
                             @NonNull TextView whyButton) {
        this.rootView = rootView;
        this.changeCountryView = changeCountryView;
        this.countryTextView = countryTextView;
        this.footerView = footerView;
        this.phoneNumberView = phoneNumberView;
        this.sendButton = sendButton;
        this.whyButton = whyButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneEntryBinding bind(@NonNull View rootView) {
        // Finds each required child view; the first missing one is reported by resource name.
        int id;
        // A null lookup breaks out of this block with id still set to that view's id, so the later
        // views are skipped. For example, with changeCountryView and countryTextView present but
        // footerView absent, the message names R.id.footerView.
        missingId: {
            id = R.id.changeCountryView;
            TextView changeCountryView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (changeCountryView == null) {
                break missingId;
            }

            id = R.id.countryTextView;
            TextView countryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countryTextView == null) {
                break missingId;
            }

            id = R.id.footerView;
            TaborFooterWidget footerView = (TaborFooterWidget) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.phoneNumberView;
            TextInputWidget phoneNumberView = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            PrimaryButtonL sendButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.whyButton;
            TextView whyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (whyButton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated layout's top view is not a
            // LinearLayout.
            return new PhoneEntryBinding((LinearLayout) rootView, changeCountryView, countryTextView,
                    footerView, phoneNumberView, sendButton, whyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
