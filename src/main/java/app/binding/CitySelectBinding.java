/*
 * Binds a layout whose root is a LinearLayout holding a city text input, a country selector, a
 * footer and a send button. The static bind looks each child up by resource id in alphabetical
 * order of the id names and casts it to its widget type. It builds the binding only when all four
 * children are present and otherwise throws a NullPointerException. The constructor does no checks
 * and just keeps the references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TaborFooterWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

public final class CitySelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextInputWidget cityTextView;

    @NonNull
    public final SelectWidget countrySelect;

    @NonNull
    public final TaborFooterWidget footerView;

    @NonNull
    public final PrimaryButtonL sendButton;

    public CitySelectBinding(@NonNull LinearLayout rootView, @NonNull TextInputWidget cityTextView,
                             @NonNull SelectWidget countrySelect, @NonNull TaborFooterWidget footerView,
                             @NonNull PrimaryButtonL sendButton) {
        this.rootView = rootView;
        this.cityTextView = cityTextView;
        this.countrySelect = countrySelect;
        this.footerView = footerView;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CitySelectBinding bind(@NonNull View rootView) {
        // Finds each required child view; the first missing one is reported by resource name.
        int id;
        // The labelled block lets every failed lookup jump to the single error path below with id
        // still holding the id that failed. For example, if cityTextView is found but
        // countrySelect is not, id equals R.id.countrySelect when the break runs, and footerView
        // and sendButton are never searched.
        missingId: {
            id = R.id.cityTextView;
            TextInputWidget cityTextView = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
            if (cityTextView == null) {
                break missingId;
            }

            id = R.id.countrySelect;
            SelectWidget countrySelect = (SelectWidget) ViewBindings.findChildViewById(rootView, id);
            if (countrySelect == null) {
                break missingId;
            }

            id = R.id.footerView;
            TaborFooterWidget footerView = (TaborFooterWidget) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            PrimaryButtonL sendButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if bind is handed a root
            // of any other type.
            return new CitySelectBinding((LinearLayout) rootView, cityTextView, countrySelect, footerView,
                    sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
