/*
 * Binds a LinearLayout-rooted form with fifteen children. These are five TextInputWidgets, two
 * SelectWidgets, a FrameWidget, two RadioWidgets, a RadioGroup, a gender error TextView, a footer,
 * a registration button and a ComposeView. The static bind looks each child up by id in
 * alphabetical order of the id names and casts it to its declared type. It builds the binding only
 * when all fifteen are found and otherwise throws a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.FrameWidget;
import ru.dalmenix.search2.widgets.RadioGroup;
import ru.dalmenix.search2.widgets.RadioWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TaborFooterWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

public final class RegistrationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextInputWidget cityTextView;

    @NonNull
    public final SelectWidget countrySelect;

    @NonNull
    public final FrameWidget dateFrame;

    @NonNull
    public final TextInputWidget dayText;

    @NonNull
    public final RadioWidget femaleRadio;

    @NonNull
    public final TaborFooterWidget footerView;

    @NonNull
    public final TextView genderErrorText;

    /**
     * RadioGroup here is the class imported from the widgets package, not
     * android.widget.RadioGroup, so calls on this field resolve to that type.
     */
    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final RadioWidget maleRadio;

    @NonNull
    public final SelectWidget monthSelect;

    @NonNull
    public final TextInputWidget nameTextView;

    @NonNull
    public final TextInputWidget passwordTextView;

    @NonNull
    public final PrimaryButtonL registrationButton;

    /**
     * This field is typed as a ComposeView, so its content is supplied through Compose rather than
     * TextView setters.
     */
    @NonNull
    public final ComposeView termsOfUseTextView;

    @NonNull
    public final TextInputWidget yearText;

    /**
     * Stores each argument unchanged. Five parameters are TextInputWidget and two each are
     * SelectWidget and RadioWidget, so same-typed arguments can be swapped at a call site without
     * a compile error. bind passes them in this declared order.
     */
    public RegistrationBinding(@NonNull LinearLayout rootView, @NonNull TextInputWidget cityTextView,
                               @NonNull SelectWidget countrySelect, @NonNull FrameWidget dateFrame,
                               @NonNull TextInputWidget dayText, @NonNull RadioWidget femaleRadio,
                               @NonNull TaborFooterWidget footerView, @NonNull TextView genderErrorText,
                               @NonNull RadioGroup genderGroup, @NonNull RadioWidget maleRadio,
                               @NonNull SelectWidget monthSelect,
                               @NonNull TextInputWidget nameTextView,
                               @NonNull TextInputWidget passwordTextView,
                               @NonNull PrimaryButtonL registrationButton,
                               @NonNull ComposeView termsOfUseTextView,
                               @NonNull TextInputWidget yearText) {
        this.rootView = rootView;
        this.cityTextView = cityTextView;
        this.countrySelect = countrySelect;
        this.dateFrame = dateFrame;
        this.dayText = dayText;
        this.femaleRadio = femaleRadio;
        this.footerView = footerView;
        this.genderErrorText = genderErrorText;
        this.genderGroup = genderGroup;
        this.maleRadio = maleRadio;
        this.monthSelect = monthSelect;
        this.nameTextView = nameTextView;
        this.passwordTextView = passwordTextView;
        this.registrationButton = registrationButton;
        this.termsOfUseTextView = termsOfUseTextView;
        this.yearText = yearText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationBinding bind(@NonNull View rootView) {
        // Finds each required child view; the first missing one is reported by resource name.
        int id;
        // Each null lookup breaks out of this block to the shared throw, leaving id at the view
        // that failed and every later view unsearched. For example, if the first six lookups
        // succeed and genderErrorText is absent, id holds R.id.genderErrorText. The exception then
        // names that resource even if later views such as yearText are also absent.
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

            id = R.id.dateFrame;
            // A view with this id but of a class outside the FrameWidget hierarchy makes the cast
            // throw ClassCastException rather than reaching the missing-view path.
            FrameWidget dateFrame = (FrameWidget) ViewBindings.findChildViewById(rootView, id);
            if (dateFrame == null) {
                break missingId;
            }

            id = R.id.dayText;
            TextInputWidget dayText = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.femaleRadio;
            RadioWidget femaleRadio = (RadioWidget) ViewBindings.findChildViewById(rootView, id);
            if (femaleRadio == null) {
                break missingId;
            }

            id = R.id.footerView;
            TaborFooterWidget footerView = (TaborFooterWidget) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.genderErrorText;
            TextView genderErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (genderErrorText == null) {
                break missingId;
            }

            id = R.id.genderGroup;
            // The cast targets the widgets-package RadioGroup imported above, so an
            // android.widget.RadioGroup with this id would fail the cast.
            RadioGroup genderGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (genderGroup == null) {
                break missingId;
            }

            id = R.id.maleRadio;
            RadioWidget maleRadio = (RadioWidget) ViewBindings.findChildViewById(rootView, id);
            if (maleRadio == null) {
                break missingId;
            }

            id = R.id.monthSelect;
            SelectWidget monthSelect = (SelectWidget) ViewBindings.findChildViewById(rootView, id);
            if (monthSelect == null) {
                break missingId;
            }

            id = R.id.nameTextView;
            TextInputWidget nameTextView = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.passwordTextView;
            TextInputWidget passwordTextView = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
            if (passwordTextView == null) {
                break missingId;
            }

            id = R.id.registrationButton;
            PrimaryButtonL registrationButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, id);
            if (registrationButton == null) {
                break missingId;
            }

            id = R.id.termsOfUseTextView;
            // The ComposeView is looked up like the other views; this method only stores the
            // reference and sets no content on it.
            ComposeView termsOfUseTextView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseTextView == null) {
                break missingId;
            }

            id = R.id.yearText;
            TextInputWidget yearText = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
            if (yearText == null) {
                break missingId;
            }

            // This line is reached only after all fifteen lookups returned non-null, and the root
            // cast requires the inflated top view to be a LinearLayout.
            return new RegistrationBinding((LinearLayout) rootView, cityTextView, countrySelect, dateFrame,
                    dayText, femaleRadio, footerView, genderErrorText, genderGroup, maleRadio,
                    monthSelect, nameTextView, passwordTextView, registrationButton,
                    termsOfUseTextView, yearText);
        }
        // Only the breaks lead here. getResourceName gives the package:type/entry form of the
        // failing id, which is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
