/*
 * Shows the search's country choice in a modal bottom sheet, with a radio mark on
 * state.selectedCountry. The sheet never changes the selection itself: an allowed tap goes out
 * through onCountrySelected, and the caller must supply the new state for the mark to move.
 */
package app.tabs.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mint.dating.R
import ru.dalmenix.search2.data.enums.Country
import search.filters.SearchSheet

/**
 * The country list of the search as a bottom sheet. Without VIP only the profile's own country can
 * be chosen: tapping another one shows the VIP offer in the sheet (reported once through
 * onRestrictionShown) and leaves the selection as it is.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchCountrySheet(
    state: SearchSheet.CountrySheet,
    isVip: Boolean,
    onDismiss: () -> Unit,
    onRestrictionShown: () -> Unit,
    onVipClick: () -> Unit,
    onCountrySelected: (Country) -> Unit,
) {
    // Plain remember, so the flag lasts while the sheet stays composed and is lost on recreation;
    // once true it stays true.
    val isRestrictionShown = remember { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The offer sits above the list, so after the first refused tap the list is pushed down
        // below it.
        if (isRestrictionShown.value) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.search_country_vip_text),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Only reports the tap; the sheet stays open unless the caller closes it.
                TextButton(onClick = onVipClick) {
                    Text(stringResource(R.string.base_buy_vip))
                }
            }
        }
        LazyColumn {
            // Keys are country names, so each country may appear in options only once; rows keep
            // their identity if the list changes order.
            items(state.options, key = { it.country.name }) { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // For example, without VIP a tap on the profile's own country selects
                            // it, and a tap on any other one opens the offer or, when it is
                            // already open, does nothing.
                            if (isVip || option.country == state.profileCountry) {
                                onCountrySelected(option.country)
                            } else if (!isRestrictionShown.value) {
                                isRestrictionShown.value = true
                                onRestrictionShown()
                            }
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(option.flagRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) takes the free width, pushing the radio button to the row's end.
                    Text(
                        text = option.label,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.weight(1f),
                    )
                    // onClick null leaves the radio as display only, so every tap goes through the
                    // row's clickable and its VIP check.
                    RadioButton(
                        selected = option.country == state.selectedCountry,
                        onClick = null,
                    )
                }
            }
        }
    }
}
