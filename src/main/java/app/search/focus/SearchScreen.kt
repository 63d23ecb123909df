/*
 * Builds the main search screen from a SearchMainStateUi and reports every user action through
 * callbacks, without changing that state itself. Local state covers only screen mechanics: scroll
 * position, a slider-drag flag, the scroll container's top edge, the city field's offset and, up
 * to API 29, a measured keyboard height used as bottom padding. When the city input gains focus,
 * the column scrolls to the city field. Pausing, tapping the background, and the toolbar, country
 * and advanced-search clicks all call dismissDialog first. After the layout, a sheet chosen by
 * state.dialogState is drawn on top.
 */
package app.search.focus

import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.application.ToolBarAction
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import search.filters.AdvancedFiltersSheet
import search.filters.AdvancedMultiChoiceKey
import search.filters.AdvancedSingleChoiceKey
import search.filters.SearchCountryOption
import app.tabs.ui.SearchCountrySheet
import search.filters.SearchMainStateUi
import search.filters.SearchSheet
import app.search.AgeRangeField
import app.search.LocationPicker
import app.search.ProfileCard
import app.search.SearchCardBody
import app.search.SearchMainCard
import ru.dalmenix.search2.core_ui.components.PicButton
import ru.dalmenix.search2.core_ui.layout.TopBar
import app.theme.LocalThemeColors
import app.theme.isLargeFontScale
import mint.dating.R
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import app.ui.compose.VerticalSpacer

/**
 * Card row with the advanced-search label on the left and the selected filter count on the right.
 * Both texts switch to bodyLarge when isLargeFontScale() is true, otherwise bodyMedium.
 */
@Composable
fun actionButton(selectedFiltersCount: Int, onClick: () -> Unit) {
    val largeFontScale = isLargeFontScale()
    SearchMainCard(onClick = onClick) {
        Row {
            Text(
                text = stringResource(R.string.advancedSearch),
                style = if (largeFontScale) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium,
            )
            // The weighted spacer takes up all the free width, which pushes the count to the far
            // edge of the row.
            Spacer(Modifier.weight(1f))
            Text(
                text = selectedFiltersCount.toString(),
                style = if (largeFontScale) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun SearchMainScreen(
    state: SearchMainStateUi,
    onMenuClick: () -> Unit,
    onSearchByIdClick: () -> Unit,
    onProfileUpClick: () -> Unit,
    onAgeRangeChange: (IntRange) -> Unit,
    onAgeRangeChangeFinished: (IntRange) -> Unit,
    onCountryClick: () -> Unit,
    onCityQueryChange: (String) -> Unit,
    onCitySuggestionClick: (IdNameData) -> Unit,
    onCityRemoveClick: (IdNameData) -> Unit,
    onCityInputFocusChanged: (Boolean) -> Unit,
    onNowOnlineChange: (Boolean) -> Unit,
    onWithPhotoChange: (Boolean) -> Unit,
    onAdvancedSearchClick: () -> Unit,
    onAdvancedSingleChoiceSelected: (
        AdvancedSingleChoiceKey,
        Int,
    ) -> Unit,
    onAdvancedMultiChoiceToggled: (
        AdvancedMultiChoiceKey,
        Int,
    ) -> Unit,
    onAdvancedVipSectionClick: (String) -> Unit,
    onAdvancedMultiChoiceResetClick: (AdvancedMultiChoiceKey) -> Unit,
    onAdvancedFiltersResetClick: () -> Unit,
    onAdvancedFiltersSaveClick: () -> Unit,
    onAdvancedVipPremiumBuyClick: () -> Unit,
    onSearchClick: () -> Unit,
    onDialogDismiss: () -> Unit,
    onCountryPremiumRestrictionShown: () -> Unit,
    onCountryPremiumClick: () -> Unit,
    onCountrySelected: (Country) -> Unit,
) {
    val scrollState = rememberScrollState()

    // Up to API 29 the keyboard height is measured from the view and applied as bottom padding
    val keyboardPadding: Dp = if (Build.VERSION.SDK_INT > 29) {
        0.dp
    } else {
        val view = LocalView.current
        val density = LocalDensity.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // The height is held in pixels as state, so a write from the layout listener triggers
        // recomposition and the padding updates.
        val keyboardHeightPx = remember { mutableStateOf(0) }
        // Keyed on view and lifecycle owner, so both registrations are redone if either changes.
        // onDispose removes the listener and the observer, so neither stays attached after this
        // leaves composition.
        DisposableEffect(view, lifecycleOwner) {
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val visibleFrame = Rect()
                view.getWindowVisibleDisplayFrame(visibleFrame)
                // Keyboard height is the root view height minus the bottom of the visible frame.
                // For example, a root of 2000 px with the visible bottom at 1200 px gives 800 px.
                // coerceAtLeast(0) turns any negative difference into 0.
                keyboardHeightPx.value = (view.rootView.height - visibleFrame.bottom).coerceAtLeast(0)
            }
            // On resume the listener is run directly, so the height is measured again without
            // waiting for the next global layout pass.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) listener.onGlobalLayout()
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        // Converts pixels to Dp with the current density. For example, 800 px at density 2.0 gives
        // 400.dp.
        with(density) { keyboardHeightPx.value.toDp() }
    }

    val formState = state.formState
    // Set through the AgeRangeField drag callback. While it is true, verticalScroll is disabled,
    // so dragging the slider does not also scroll the column.
    val isSliderDragging = remember { mutableStateOf(false) }
    // Y position of the scroll container in root coordinates. It is needed to turn the city
    // field's root position into a position inside the scrolled content.
    val scrollContainerTop = remember { mutableStateOf(0f) }
    // Content-relative offset of the city field, used as the animateScrollTo target.
    val cityFieldOffset = remember { mutableStateOf(0) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        dismissDialog(keyboardController, focusManager)
    }

    // Restarts whenever the focus flag or the keyboard padding changes. A keyboard height change
    // on older APIs therefore scrolls to the field again. It scrolls only while the field is
    // focused.
    LaunchedEffect(state.isCityInputFocused, keyboardPadding) {
        if (state.isCityInputFocused) {
            scrollState.animateScrollTo(cityFieldOffset.value)
        }
    }

    // The same lambda instance is the pointerInput key, so the tap detector is restarted only if
    // the lambda changes.
    val clearFocus = { dismissDialog(keyboardController, focusManager) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalThemeColors.current.screenBackground)
            .pointerInput(clearFocus) { detectTapGestures(onTap = { clearFocus() }) }
            .padding(bottom = keyboardPadding),
    ) {
        TopBar(
            title = stringResource(R.string.searchTitle),
            actions = listOf(
                ToolBarAction(R.drawable.ic_id, {
                    // Hides the keyboard and clears focus before forwarding the click.
                    dismissDialog(keyboardController, focusManager)
                    onSearchByIdClick()
                }, word = R.string.search_by_id_title),
            ),
            content = {
                PicButton(R.drawable.ic_menu, labelId = R.string.main_toolbar_menu) {
                    dismissDialog(keyboardController, focusManager)
                    onMenuClick()
                }
            },
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    scrollContainerTop.value = coordinates.positionInRoot().y
                }
                .verticalScroll(scrollState, enabled = !isSliderDragging.value)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        LocalThemeColors.current.cardBackground,
                        RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp),
                    )
                    .padding(horizontal = 16.dp),
            ) {
                ProfileCard(state.profileRateState, onProfileUpClick)
                VerticalSpacer(16.dp)
            }

            // Exhaustive over Gender. Unknown uses the friends wording instead of a gendered
            // phrase.
            val lookingForText = when (formState.selectedGender) {
                Gender.Male -> stringResource(R.string.search_looking_for_male)
                Gender.Female -> stringResource(R.string.search_looking_for_female)
                Gender.Unknown -> stringResource(R.string.user_profile_character_block_look_for_friends)
            }
            val ageRange = formState.ageRange
            // Equal bounds give the single-age string, for example 25..25 gives one number.
            // Otherwise the range format is used, for example 18..30.
            val ageText = if (ageRange.first == ageRange.last) {
                stringResource(R.string.user_profile_character_block_look_for_age_eq, ageRange.first)
            } else {
                stringResource(R.string.search_age_range_format, ageRange.first, ageRange.last)
            }
            // The 18..70 range is passed as the slider's outer bounds. The lambda lets
            // AgeRangeField ask whether the column is scrolling at that moment.
            AgeRangeField(
                lookingForText,
                ageText,
                formState.ageRange,
                18..70,
                formState.isAgeRangeEnabled,
                { scrollState.isScrollInProgress },
                onAgeRangeChangeFinished,
                onAgeRangeChange,
                { isDragging -> isSliderDragging.value = isDragging },
            )

            // Falls back to a fixed Country.Russia option when countryOptions has no entry
            // matching the selected country, including when the list is empty.
            val selectedCountry = state.countryOptions.firstOrNull { it.country == formState.selectedCountry }
                ?: SearchCountryOption(R.drawable.flag_russia, "Россия", Country.Russia)
            // Offset is the field's root Y minus the container's top, plus the current scroll. For
            // example, a field at 900 with the container top at 200 and scroll at 300 gives 1000,
            // so animateScrollTo(1000) brings the field to the top of the viewport.
            val cityFieldModifier = Modifier.onGloballyPositioned { coordinates ->
                cityFieldOffset.value =
                    (coordinates.positionInRoot().y - scrollContainerTop.value).toInt() + scrollState.value
            }
            val cities = formState.selectedCities
            val selectedCountText = stringResource(R.string.search_city_placeholder_selected_count, cities.size)
            // With no cities, the city label is joined to a hint formatted with 5. Otherwise the
            // selected-count text is shown, for example for 3 cities.
            val placeholder = if (cities.isEmpty()) {
                stringResource(R.string.country_search_parameter_city) + " " +
                    stringResource(R.string.country_search_parameter_city_hint, 5)
            } else {
                stringResource(R.string.search_city_placeholder_selected_count, cities.size)
            }
            // The Boolean built from selectedCities.size < 5 is true for up to 4 cities and false
            // from 5 on.
            LocationPicker(
                cityFieldModifier,
                selectedCountry.label,
                selectedCountry.icon,
                selectedCountText,
                placeholder,
                formState.cityQuery,
                formState.selectedCities,
                state.citySuggestions,
                state.isCitySearchInProgress,
                formState.selectedCities.size < 5,
                state.isCityInputFocused,
                {
                    // Hides the keyboard and clears focus before the country click is forwarded.
                    dismissDialog(keyboardController, focusManager)
                    onCountryClick()
                },
                onCityQueryChange,
                onCitySuggestionClick,
                onCityRemoveClick,
                onCityInputFocusChanged,
            )

            SearchMainCard {
                SearchCardBody(
                    formState.nowOnline,
                    stringResource(R.string.nowOnlineText),
                    onNowOnlineChange,
                    formState.withPhoto,
                    stringResource(R.string.withPhotoText),
                    onWithPhotoChange,
                )
            }

            // Shows state.selectedAdvancedFiltersCount. A click dismisses the keyboard and focus,
            // then forwards the click.
            actionButton(state.selectedAdvancedFiltersCount) {
                dismissDialog(keyboardController, focusManager)
                onAdvancedSearchClick()
            }
        }

        // The bottom panel sits outside the weighted scroll column, so the search button stays in
        // place while the content scrolls.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    LocalThemeColors.current.bottomPanelBackground,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                )
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            StyledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.searchProfilesButton),
                size = ButtonSize.XL,
                variant = ButtonVariant.BRAND,
                onClick = onSearchClick,
            )
        }
    }

    // Drawn after the Column, so any sheet appears over the screen. AdvancedFiltersSheet is
    // matched by equality. CountrySheet is matched by type and passed on as a whole. Null draws
    // nothing.
    when (val dialogState = state.dialogState) {
        SearchSheet.AdvancedFiltersSheet -> AdvancedFiltersSheet(
            state.advancedItems,
            onDialogDismiss,
            onAdvancedVipPremiumBuyClick,
            onAdvancedSingleChoiceSelected,
            onAdvancedMultiChoiceToggled,
            onAdvancedVipSectionClick,
            onAdvancedMultiChoiceResetClick,
            onAdvancedFiltersResetClick,
            onAdvancedFiltersSaveClick,
        )
        is SearchSheet.CountrySheet -> SearchCountrySheet(
            dialogState,
            state.isVipSearchAvailable,
            onDialogDismiss,
            onCountryPremiumRestrictionShown,
            onCountryPremiumClick,
            onCountrySelected,
        )
        null -> Unit
    }
}

/**
 * Hides the software keyboard when a controller is present, then clears focus. It is used for
 * every click path and lifecycle event above that leaves the current input.
 */
fun dismissDialog(
    shownDialogDismiss: SoftwareKeyboardController?,
    lifecycleRef: FocusManager,
) {
    shownDialogDismiss?.hide()
    // Passing true forces focus to be cleared.
    lifecycleRef.clearFocus(true)
}
