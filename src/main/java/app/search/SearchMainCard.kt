/*
 * Lays out the search location card: a fixed-size tappable icon button with a badge on the left,
 * and on the right a column holding the city field and a suggestion list that slides in and out.
 * The caller owns all state. The query and dismiss callbacks handed to CityField are wrapped in
 * handler objects that share searchingState and autocompleteExpandedState, and the suggestion list
 * reads selectionState. remember keeps each handler across recompositions until one of its keys
 * changes.
 */
package app.search

import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppThemes

/**
 * suggestions both decides whether the list is shown and feeds CityPickHandler; cityQuery, the
 * labels and the hints pass straight through to CityField.
 */
@Composable
internal fun SearchLocationCard(
    onLocationClicked: () -> Unit,
    cardIconRes: Int,
    cardTitle: String,
    cityQuery: String,
    fieldLabel: String,
    fieldHint: String,
    cityHints: List<String>,
    isEnabled: Boolean,
    expandedState: Boolean,
    citySelected: Boolean,
    autocompleteExpandedState: MutableState<Boolean>,
    onQueryChanged: (String) -> Unit,
    suggestions: List<String>,
    onCitySelected: (String) -> Unit,
    onAutocompleteExpandedChange: (Boolean) -> Unit,
    inputController: c1.b_2,
    searchingState: MutableState<Boolean>,
    selectionState: MutableState<Boolean>,
    onSuggestionClick: (String) -> Unit
) {
    SearchMainCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Top alignment keeps the button at the top while the right column grows taller when
            // suggestions appear.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Location button with a VIP badge in its top end corner.
                Box(
                    modifier = Modifier.size(width = 48.dp, height = 56.dp)
                ) {
                    // clip comes before background and clickable, so both the fill and the touch
                    // feedback stay inside the 12 dp rounded corners.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(12.dp))
                            .background(color = AppThemes.shapeSmall.current.buttonSecondaryContainer)
                            .clickable(onClick = onLocationClicked),
                        contentAlignment = Alignment.Center
                    ) {
                        // Color.Unspecified draws the drawable in its own colours instead of
                        // tinting it; cardTitle serves as its accessibility description.
                        Icon(
                            painter = painterResource(id = cardIconRes),
                            contentDescription = cardTitle,
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified
                        )
                    }
                    // Drawn after the inner box so it sits on top; aligned to the top end and then
                    // shifted 6 dp right and 6 dp up, it overhangs the button's corner. A null
                    // description marks it as decorative.
                    Icon(
                        painter = painterResource(id = mint.dating.R.drawable.ic_vip),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.TopEnd)
                            .offset(x = 6.dp, y = (-6).dp),
                        tint = Color.Unspecified
                    )
                }

                // weight(1f) gives this column all of the row's width left after the 48 dp button
                // and the 8 dp gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Rebuilt only when autocompleteExpandedState or onQueryChanged changes; while
                    // the expanded state holds true, the handler drops typed text.
                    val autocompleteOnQueryChange = remember(autocompleteExpandedState, onQueryChanged) {
                        SearchQueryHandler(onQueryChanged, searchingState, autocompleteExpandedState)
                    }
                    // citySelected and suggestions are keys, so CityPickHandler is rebuilt with
                    // the current values each time either changes rather than keeping an old list.
                    val autocompleteOnDismissRequest = remember(
                        autocompleteExpandedState,
                        citySelected,
                        suggestions,
                        onCitySelected
                    ) {
                        CityPickHandler(
                            citySelected,
                            suggestions,
                            onCitySelected,
                            searchingState,
                            autocompleteExpandedState
                        )
                    }
                    // Receives the two wrapped callbacks in place of the raw onQueryChanged and
                    // onCitySelected; onAutocompleteExpandedChange and inputController pass
                    // through unchanged.
                    CityField(
                        cityQuery,
                        fieldLabel,
                        fieldHint,
                        cityHints,
                        isEnabled,
                        expandedState,
                        citySelected,
                        autocompleteOnQueryChange,
                        autocompleteOnDismissRequest,
                        onAutocompleteExpandedChange,
                        inputController
                    )
                    // Both transitions last 220 ms and anchor at the top, so the list grows and
                    // shrinks from just under the field; the exit also fades out.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = suggestions.isNotEmpty(),
                        enter = expandVertically(
                            animationSpec = tween(durationMillis = 220),
                            expandFrom = Alignment.Top
                        ),
                        exit = shrinkVertically(
                            animationSpec = tween(durationMillis = 220),
                            shrinkTowards = Alignment.Top
                        ) + fadeOut()
                    ) {
                        // selectionState and onSuggestionClick go only to this list, not to the
                        // field.
                        AnimatedVisibilityContent(suggestions, selectionState, onSuggestionClick)
                    }
                }
            }
        }
    }
}
