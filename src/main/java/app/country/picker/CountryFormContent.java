/*
 * Recomposition lambda for the country picker. It holds every argument of one
 * CountryPickerKt.showCountryPicker call: texts, country list, selection, expanded flag, code
 * mapper and three callbacks. When the Compose runtime invokes it with a Composer, it replays that
 * call.
 */
package app.country.picker;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.restorepassword2.CountryCodeMapper;

import ru.dalmenix.search2.data.enums.Country;

public final class CountryFormContent implements Function2 {
    public final String label;
    public final String hint;
    public final List countries;
    public final Country selectedCountry;
    /**
     * A primitive copied at construction, so a different expanded state needs a new instance.
     */
    public final boolean expanded;
    public final CountryCodeMapper codeMapper;
    public final Function0 onClick;
    public final Function1 onCountrySelected;
    public final Function0 onDismiss;

    public CountryFormContent(String label, String hint, List countries, Country selectedCountry, boolean expanded, CountryCodeMapper codeMapper, Function0 onClick, Function1 onCountrySelected, Function0 onDismiss, int variant) {
        this.label = label;
        this.hint = hint;
        this.countries = countries;
        this.selectedCountry = selectedCountry;
        this.expanded = expanded;
        this.codeMapper = codeMapper;
        this.onClick = onClick;
        this.onCountrySelected = onCountrySelected;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Anything other than a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The runtime's changed argument does not reach the call; the flags are always
        // updateChangedFlags(1), which sets only the lowest bit. The list and callbacks are passed
        // as the same references that were captured.
        CountryPickerKt.showCountryPicker(this.label, this.hint, this.countries, this.selectedCountry, this.expanded, this.codeMapper, this.onClick, this.onCountrySelected, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
