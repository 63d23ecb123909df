/*
 * Builds a search card for choosing a country and one or more cities. The card holds a clickable
 * country row, a city text field, chips for the chosen cities and a list of suggestion rows. The
 * parent owns the query, the selection and the suggestion flags. The city field mirrors the query
 * into its own TextFieldState and reports edits and focus back through callbacks. When a city id
 * appears that was not in the selection before, the card disables the field and rejects typing
 * until the parent clears the query. Suggestion rows detect taps themselves, so dragging across
 * the list selects nothing.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import mint.dating.R
import ru.dalmenix.structures.IdNameData
import app.theme.AppThemes

const val fieldWidth = 212f

/**
 * Shows one chosen city as a rounded chip with a close button that calls onRemoveClick.
 */
@Composable
private fun SelectedCityChip(
    cityName: String,
    onRemoveClick: () -> Unit,
) {
    val theme = AppThemes.shapeSmall.current
    val typography = AppThemes.shapeMedium.current

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(theme.chipBackground)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the name only the width left over after the button, so long names are
        // cut with an ellipsis instead of pushing the button out.
        Text(
            text = cityName,
            color = theme.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.text13,
            modifier = Modifier.weight(1f),
        )

        // Arguments in order are the icon, its content description, the tint and the click
        // handler.
        WordIconButton(painterResource(R.drawable.ic_close), stringResource(R.string.item_event_remove), theme.textSecondary, onRemoveClick)
    }
}

/**
 * One tappable suggestion row, at least 48dp high. It calls onClick only for a press that lifts
 * without moving beyond touch slop.
 */
@Composable
private fun SearchCitySuggestionItem(
    title: String,
    onClick: () -> Unit,
) {
    // Touch slop is in pixels, the same unit as the position changes summed below.
    val touchSlop = LocalViewConfiguration.current.touchSlop

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .pointerInput(onClick, touchSlop) {
                // Watches the initial pass and ignores consumption, so the tap is
                // seen even inside scrolling parents; moving past touch slop cancels it.
                awaitEachGesture {
                    val down = awaitFirstDown()
                    // Movement is summed from the down event, so several small steps count
                    // together. With a slop of 8px, moves of 5px and then 4px reach 9px and cancel
                    // the tap.
                    var totalMove = down.positionChangeIgnoreConsumed()
                    var isMoved = false

                    while (true) {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        // If the pointer that went down is missing from the event, the gesture
                        // ends without a click.
                        val change = event.changes.firstOrNull { it.id == down.id } ?: break

                        totalMove += change.positionChangeIgnoreConsumed()
                        if (totalMove.getDistance() > touchSlop) {
                            // Once set, this flag stays true even if the finger returns to its
                            // start point.
                            isMoved = true
                        }

                        if (change.changedToUpIgnoreConsumed()) {
                            if (!isMoved) onClick()
                            break
                        } else if (!change.pressed) {
                            break
                        }
                    }
                }
            }
            .padding(16.dp, 10.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = title,
            color = AppThemes.shapeSmall.current.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppThemes.shapeMedium.current.text16,
        )
    }
}

/**
 * Stateless about the query and selection, which come from the caller. Locally it keeps only the
 * ids seen in the last selection and a query lock.
 */
@Composable
fun LocationPicker(
    modifier: Modifier,
    countryLabel: String,
    countryIconRes: Int,
    cityLabel: String?,
    cityPlaceholder: String,
    cityQuery: String,
    selectedCities: List<IdNameData>,
    citySuggestions: List<IdNameData>,
    isCitySuggestionsLoading: Boolean,
    isCitiesFieldEnabled: Boolean,
    isCitySuggestionsExpanded: Boolean,
    onCountryClick: () -> Unit,
    onCityQueryChange: (String) -> Unit,
    onCitySuggestionClick: (IdNameData) -> Unit,
    onCityRemoveClick: (IdNameData) -> Unit,
    onCityInputFocusChanged: (Boolean) -> Unit,
) {
    // Holds the ids from the previous selectedCities. It is updated only by the effect below, so
    // for one composition it lags behind a new selection.
    val selectedCityIds = remember {
        mutableStateOf(selectedCities.mapTo(HashSet()) { it.id })
    }
    // Set when a new city id is added. It is cleared only once the parent makes cityQuery empty.
    val isQueryLocked = remember { mutableStateOf(false) }

    // True while a city appears in the selection that has not been seen before
    val isLoadingFieldVisible = selectedCities.any { it.id !in selectedCityIds.value }
    // The transformation is remembered once, so it reads this State to see the current value
    // instead of the value captured at first composition.
    val isLoadingFieldVisibleState = rememberUpdatedState(isLoadingFieldVisible)

    // Rejects typing while a newly selected city is being applied
    val inputTransformation = remember {
        // revertAllChanges drops the user's edit, so while locked every keystroke leaves the text
        // unchanged.
        InputTransformation {
            if (isQueryLocked.value || isLoadingFieldVisibleState.value) {
                revertAllChanges()
            }
        }
    }

    // Suggestions need an expanded, enabled field, a trimmed query of at least two characters, and
    // a non-empty list. A query of " a " trims to length 1 and hides them.
    val showSuggestions = remember(citySuggestions, cityQuery, isCitySuggestionsExpanded, isCitiesFieldEnabled) {
        isCitySuggestionsExpanded &&
                isCitiesFieldEnabled &&
                cityQuery.trim().length >= 2 && citySuggestions.isNotEmpty()
    }

    // Example: the seen ids are {1} and the selection becomes [1, 5]. Id 5 is new, so the lock is
    // set, and the seen ids become {1, 5}, which hides the loading state on the next
    // recomposition. Removing a city adds no new id and does not lock.
    LaunchedEffect(selectedCities) {
        val ids = selectedCities.mapTo(HashSet()) { it.id }
        if (ids.any { it !in selectedCityIds.value }) {
            isQueryLocked.value = true
        }
        selectedCityIds.value = ids
    }

    // Keyed on both values, so the lock is released as soon as the parent empties the query after
    // a selection.
    LaunchedEffect(isQueryLocked.value, cityQuery) {
        if (isQueryLocked.value && cityQuery.isEmpty()) {
            isQueryLocked.value = false
        }
    }

    SearchMainCard(
        modifier = modifier,
        contentPadding = PaddingValues(12.dp),
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onCountryClick),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(countryIconRes),
                    tint = Color.Unspecified,
                    contentDescription = null,
                )
                Text(
                    text = countryLabel,
                    style = AppThemes.shapeMedium.current.text14
                )
            }

            // Disabled only during the composition in which a new id is not yet in the seen set.
            CityField(
                label = cityLabel.orEmpty(),
                placeholder = cityPlaceholder,
                query = cityQuery,
                selectedCities = selectedCities,
                isLoading = isCitySuggestionsLoading,
                enabled = !isLoadingFieldVisibleState.value,
                isFocused = isCitySuggestionsExpanded,
                onQueryChange = onCityQueryChange,
                onCityRemove = onCityRemoveClick,
                onFocusChange = onCityInputFocusChanged,
                inputTransformation = inputTransformation
            )

            // Each row passes its own city to onCitySuggestionClick.
            if (showSuggestions) {
                citySuggestions.forEach { city ->
                    SearchCitySuggestionItem(
                        title = city.name,
                        onClick = { onCitySuggestionClick(city) },
                    )
                }
            }
        }
    }
}

/**
 * Wraps a BasicTextField whose TextFieldState stays in sync with the query in both directions, and
 * lists the chosen cities under it.
 */
@Composable
private fun CityField(
    label: String,
    placeholder: String,
    query: String,
    selectedCities: List<IdNameData>,
    isLoading: Boolean,
    enabled: Boolean,
    isFocused: Boolean,
    onQueryChange: (String) -> Unit,
    onCityRemove: (IdNameData) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    inputTransformation: InputTransformation,
) {
    val typography = AppThemes.shapeMedium.current

    // When the parent reports the field unfocused, the shown text is forced to empty whatever the
    // query holds.
    val fieldText = if (isFocused) query else ""

    // Shows the raw query as a loading line only while focused and loading, with a trimmed query
    // of at least two characters and no chosen cities.
    val showLoadingIndicator = isFocused && isLoading &&
            query.trim().length >= 2 && selectedCities.isEmpty()

    // The initial value is used only on first composition. Later changes are pushed in by the
    // fieldText effect.
    val textFieldState = rememberTextFieldState(fieldText)
    val currentOnQueryChange by rememberUpdatedState(onQueryChange)
    val interactionSource = remember { MutableInteractionSource() }
    val isFieldFocused by interactionSource.collectIsFocusedAsState()
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // If the parent says the field is not focused but it still holds focus, the keyboard is hidden
    // and focus is cleared. The focus effect then reports false back.
    LaunchedEffect(isFocused, isFieldFocused) {
        if (!isFocused && isFieldFocused) {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }

    // Writes only when the text differs, so the parent echoing a typed value back does not move
    // the cursor. An external write is also emitted by the snapshotFlow below, so onQueryChange
    // sees it.
    LaunchedEffect(fieldText) {
        if (textFieldState.text.toString() != fieldText) {
            textFieldState.setTextAndPlaceCursorAtEnd(fieldText)
        }
    }

    // This also runs on first composition, usually reporting false.
    LaunchedEffect(isFieldFocused) {
        onFocusChange(isFieldFocused)
    }

    // snapshotFlow emits the current text when collection starts and after each change.
    // rememberUpdatedState lets this one long-running collector call the latest onQueryChange.
    LaunchedEffect(textFieldState) {
        snapshotFlow { textFieldState.text.toString() }
            .collect { currentOnQueryChange(it) }
    }

    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Pins the column to the full width the parent allows.
        Column(
            modifier = Modifier.width(maxWidth),
        ) {
            Text(
                text = label,
                style = typography.text14,
            )

            BasicTextField(
                state = textFieldState,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                inputTransformation = inputTransformation,
                lineLimits = TextFieldLineLimits.SingleLine,
                interactionSource = interactionSource,
                scrollState = scrollState,
                decorator = { innerTextField ->
                    Box {
                        // The placeholder follows the field's own state, not the query, so it
                        // disappears as soon as a character is typed.
                        if (textFieldState.text.isEmpty()) {
                            Text(
                                text = placeholder,
                                style = typography.text14,
                            )
                        }
                        innerTextField()
                    }
                },
            )

            if (showLoadingIndicator) {
                Text(
                    text = query,
                    style = typography.text12,
                )
            }

            // Chips are listed in the given order, and each removes its own city.
            selectedCities.forEach { city ->
                SelectedCityChip(
                    cityName = city.name,
                    onRemoveClick = { onCityRemove(city) },
                )
            }
        }
    }
}
