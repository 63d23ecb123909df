/*
 * Lays out the country variant of the same form as a scrollable column with 4 dp gaps. It holds
 * the day hint, impressions-per-day selector, age entry, a single-country chooser and the greeting
 * input, in that order. All values and the scroll state come from the caller, and changes leave
 * only through the callbacks.
 */
package profile.day.configuration

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.structures.IdNameData

@Composable
fun showCountrySelection(
    scrollState: ScrollState,
    dayConfigHint: Boolean,
    data: IdNameData?,
    countryVariants: List<IdNameData>,
    selectedCountry: String?,
    inputCountryText: String,
    ageLabel: String?,
    modifier: Modifier,
    onCountryChoose: (String) -> Unit,
    onAgeChoose: () -> Unit,
    onInputChange: (String) -> Unit,
    onVariantsChange: (List<IdNameData>) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        showDayConfigHint(
            dayConfigHint = dayConfigHint,
        )
        ImpressionsPerDay(
            data = data,
            variants = countryVariants,
            onVariantsChange = onVariantsChange,
        )
        ProfileAgeClickable(
            label = ageLabel,
            onAgeChoose = onAgeChoose,
            dayConfigHint = dayConfigHint,
        )
        // Unlike the city screen, there is no query or list here: a single nullable country code
        // is passed down and the choice comes back through onCountryChoose.
        CountryChoose(
            countryCode = selectedCountry,
            onCountryChoose = onCountryChoose,
        )
        GreetingInputBox(
            inputText = inputCountryText,
            onChange = onInputChange,
        )
    }
}
