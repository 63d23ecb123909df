/*
 * On click, collects the registration form and passes it to the view model's register. It takes
 * the country by selected index, the city id and trimmed city text, the trimmed name and password,
 * the gender from the checked radio button, and a birth date built from the year, month and day
 * fields.
 */
package registration2;

import android.view.View;

import mint.dating.R;

import org.joda.time.LocalDate;

import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.structures.enums.Gender;

public final class SubmitRegistrationClickListener implements View.OnClickListener {
    public final RegistrationMainFragment fragment;

    public SubmitRegistrationClickListener(RegistrationMainFragment registrationMainFragment) {
        this.fragment = registrationMainFragment;
    }

    @Override
    public final void onClick(View view) {
        Country[] countries = Country.values();
        // The selected id indexes Country.values(). An id outside the array, such as -1, falls
        // back to Country.Unknown.
        Country country = kotlin.collections.ArraysKt.getOrNull(countries, fragment.getBinding().countrySelect.getSelectedId());
        Country selectedCountry = country == null ? Country.Unknown : country;
        int cityId = fragment.getBinding().cityTextView.getSelectedId();
        String city = kotlin.text.StringsKt.trim((CharSequence) fragment.getBinding().cityTextView.getText()).toString();
        String name = kotlin.text.StringsKt.trim((CharSequence) fragment.getBinding().nameTextView.getText()).toString();
        String password = kotlin.text.StringsKt.trim((CharSequence) fragment.getBinding().passwordTextView.getText()).toString();
        int checkedId = fragment.getBinding().genderGroup.getCheckedId();
        // If neither radio button is checked, or any other id is returned, the gender is
        // Gender.Unknown.
        Gender gender = checkedId == R.id.maleRadio ? Gender.Male
                : checkedId == R.id.femaleRadio ? Gender.Female : Gender.Unknown;
        RegistrationViewModel registrationViewModel = fragment.getRegistrationViewModel();
        LocalDate date = null;
        // "85" gives 1985, while "2001" is used as is. The month is the select's id, so an id
        // outside 1 to 12, a day such as 31 in a 30-day month, or an empty field throws.
        try {
            // a two-digit year is taken as 19xx
            date = new LocalDate(fragment.getBinding().yearText.getText().length() == 2
                    ? Integer.parseInt(fragment.getBinding().yearText.getText()) + 1900
                    : Integer.parseInt(fragment.getBinding().yearText.getText()),
                    fragment.getBinding().monthSelect.getSelectedId(),
                    Integer.parseInt(fragment.getBinding().dayText.getText()));
        } catch (Exception exception) {
            // an incomplete or invalid birth date is passed on as null
        }
        // All texts, the password included, are trimmed, so leading and trailing spaces never
        // reach register.
        registrationViewModel.register(selectedCountry, cityId, city, name, gender, date, password);
    }
}
