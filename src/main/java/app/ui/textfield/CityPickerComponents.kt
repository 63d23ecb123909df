/*
 * Builds the city selection block: cityPicker stacks cityForm above a chip block for
 * selectedCities, shown only when that list is non-empty, and works out whether suggestions are
 * visible before passing that flag down. cityForm keeps a text field state seeded from cityQuery,
 * keeps one bring-into-view requester, and rebuilds three effect objects when the query, focus or
 * callbacks change, then hands everything to CityFormContent. cityChip and Suggestion draw single
 * items. Every function marks which arguments changed, skips its body when none did, and leaves a
 * restart object holding its arguments in the composer's scope.
 */
package app.ui.textfield

import app.ui.i3_2
import app.layout.b3_2
import app.layout.r2_2
import app.sheet.nd_2
import app.sheet.q3_2
import mint.dating.R
import app.graphics.layer.j2_2
import androidx.compose.runtime.x4_2
import theme.AppColorScheme
import app.theme.AppTheme
import theme.AppTypography

@JvmField
val chipWidth: Float = 212f

@JvmField
val suggestionItemHeight: Float = 48f

/**
 * Its twelve value parameters need more three-bit slots than one Int holds, so changed covers ten
 * slots, through onCityQueryChange, and changed1 the last three.
 */
fun cityForm(
    cityLabel: String,
    cityPlaceholder: String,
    cityQuery: String,
    citySuggestions: List<*>,
    showCityFieldError: Boolean,
    suggestionsVisible: Boolean,
    cityFieldEnabled: Boolean,
    citiesErrorText: String?,
    onCityQueryChange: (String) -> Unit,
    onCitySuggestionClick: (String) -> Unit,
    onCityFocusChange: (Boolean) -> Unit,
    inputTransformation: c1.b_2,
    parentComposer: p1.o_2,
    changed: Int,
    changed1: Int,
) {
    val composer = parentComposer.j(-2114077316)
    // A slot whose caller bits are zero is filled by asking the composer about that argument, 4
    // when the call returns true and 2 otherwise; slots the caller already filled are kept.
    var dirty = if ((changed and 6) == 0) (if (composer.X(cityLabel)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.X(cityPlaceholder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.X(cityQuery)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.I(citySuggestions)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.c(showCityFieldError)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.c(suggestionsVisible)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.c(cityFieldEnabled)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.e(2)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.X(citiesErrorText)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.I(onCityQueryChange)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.I(onCitySuggestionClick)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.I(onCityFocusChange)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.X(inputTransformation)) 256 else 128)
    }
    // 306783378 is 0x12492492, every masked slot equal to 2 with bit 0 clear, and 146 is that
    // pattern for the three changed1 slots; only when both words match is the body skipped through
    // composer.P().
    if (composer.w(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x93) != 146)) {
        // A disabled field starts its text state from the empty string whatever cityQuery holds.
        val query = if (cityFieldEnabled) cityQuery else ""
        // The error text is shown when a long enough query found no cities.
        val showLimitErrorState = citiesErrorText != null && cityFieldEnabled && !showCityFieldError &&
            cityQuery.trim().length >= 2 && citySuggestions.isEmpty()
        val textFieldState = c1.k_2.c(0, 2, query, composer)
        val currentOnCityQueryChange = cj.c_2.j(onCityQueryChange, composer)
        // The stored slot is read first; only while it still holds the empty marker is a new
        // requester created and stored with composer.x, so later passes reuse the same instance.
        var bringIntoViewValue = composer.G()
        val empty = p1.o_2.a_2.a
        if (bringIntoViewValue === empty) {
            bringIntoViewValue = p0.d_2()
            composer.x(bringIntoViewValue)
        }
        val bringIntoViewRequester = bringIntoViewValue as p0.a_2
        val interactionSourceValue = composer.G()
        val interactionSource =
            (if (interactionSourceValue === empty) a0.n0_2.b(composer) else interactionSourceValue) as g0.i_2
        val focusedState = a4.q_2.a(interactionSource, composer, 6)
        val scrollState = i3_2.a(composer)
        // The sync object is rebuilt whenever textFieldState or query compare as changed, so its
        // captured values stay current; it is then passed to p1.r0_2.e keyed by query.
        val queryInputsChanged = composer.X(textFieldState) or composer.X(query)
        var querySync = composer.G()
        if (queryInputsChanged || querySync === empty) {
            querySync = CityQueryStateSync(textFieldState, query, null)
            composer.x(querySync)
        }
        p1.r0_2.e(querySync as en.n_2<*, *, *>, query, composer)
        val isFocused = focusedState.value as Boolean
        // Bits 0x70 of dirty1 hold onCityFocusChange's slot, where 32 means the callback was
        // flagged changed and forces a new effect object, which is then keyed by isFocused.
        val focusInputsChanged = ((dirty1 and 0x70) == 32) or composer.X(focusedState)
        var focusEffect = composer.G()
        if (focusInputsChanged || focusEffect === empty) {
            focusEffect = CityFocusChangeEffect(onCityFocusChange, focusedState, null)
            composer.x(focusEffect)
        }
        p1.r0_2.e(focusEffect as en.n_2<*, *, *>, isFocused, composer)
        // Rebuilt when the text state or the holder around onCityQueryChange changes, and keyed by
        // textFieldState itself.
        val stateInputsChanged = composer.X(textFieldState) or composer.X(currentOnCityQueryChange)
        var queryChangeEffect = composer.G()
        if (stateInputsChanged || queryChangeEffect === empty) {
            queryChangeEffect = CityQueryChangeEffect(textFieldState, currentOnCityQueryChange, null)
            composer.x(queryChangeEffect)
        }
        p1.r0_2.e(queryChangeEffect as en.n_2<*, *, *>, textFieldState, composer)
        // All visible parts of the form come from CityFormContent, which captures the text state,
        // requester, interaction source and scroll state made above.
        i0.x_2.a(
            i0.i3_2.d(g2.h_2.a_2.b, 1.0f),
            null,
            false,
            z1.j_2.c(
                361639762,
                composer,
                CityFormContent(
                    suggestionsVisible,
                    bringIntoViewRequester,
                    cityLabel,
                    showLimitErrorState,
                    citiesErrorText,
                    textFieldState,
                    cityFieldEnabled,
                    cityPlaceholder,
                    interactionSource,
                    inputTransformation,
                    scrollState,
                    citySuggestions,
                    onCitySuggestionClick,
                ),
            ),
            composer,
            3078,
            6,
        )
    } else {
        composer.P()
    }
    // When composer.m() returns a scope, a CityFormRestart with the original arguments, including
    // the untouched changed and changed1, is stored in its d field.
    val scope = composer.m()
    if (scope != null) {
        scope.d = CityFormRestart(
            cityLabel,
            cityPlaceholder,
            cityQuery,
            citySuggestions,
            showCityFieldError,
            suggestionsVisible,
            cityFieldEnabled,
            citiesErrorText,
            onCityQueryChange,
            onCitySuggestionClick,
            onCityFocusChange,
            inputTransformation,
            changed,
            changed1,
        )
    }
}

/**
 * maxCitiesCount is never read in the body; the restart object receives it, or 2 once the body has
 * run.
 */
fun cityPicker(
    modifier: g2.h_2?,
    cityLabel: String,
    cityPlaceholder: String,
    cityQuery: String,
    selectedCities: List<*>,
    citySuggestions: List<*>,
    showCitiesError: Boolean,
    enableSuggestions: Boolean,
    cityFieldEnabled: Boolean,
    maxCitiesCount: Int,
    citiesErrorText: String?,
    onCityQueryChange: (String) -> Unit,
    onCitySuggestionClick: (String) -> Unit,
    onCityRemoveClick: (String) -> Unit,
    onCityFocusChange: (Boolean) -> Unit,
    inputTransformation: c1.b_2,
    parentComposer: p1.o_2,
    changed: Int,
) {
    var currentModifier = modifier
    var currentMaxCitiesCount = maxCitiesCount
    val composer = parentComposer.j(617758587)
    // Unlike cityForm, these slots are compared without first checking the caller bits and are
    // ORed onto changed.
    val i3 = changed or (if (composer.X(modifier)) 4 else 2) or (if (composer.X(cityLabel)) 32 else 16) or (if (composer.X(cityPlaceholder)) 256 else 128)
    val i4 = i3 or (if (composer.X(cityQuery)) 2048 else 1024)
    val i5 = i4 or (if (composer.I(selectedCities)) 16384 else 8192) or
        (if (composer.I(citySuggestions)) 131072 else 65536) or
        (if (composer.c(showCitiesError)) 1048576 else 524288) or
        (if (composer.c(enableSuggestions)) 8388608 else 4194304) or
        (if (composer.c(cityFieldEnabled)) 67108864 else 33554432) or
        // The tenth slot, maxCitiesCount's, gets the fixed value 0x30000000 instead of a
        // comparison.
        0x30000000
    // Second change word for six slots; the sixth, inputTransformation's at 0x30000, is fixed
    // without a comparison.
    val i6 = 0x30000 or (if (composer.X(citiesErrorText)) 4 else 2) or
        (if (composer.I(onCityQueryChange)) 32 else 16) or
        (if (!composer.I(onCitySuggestionClick)) 128 else 256) or
        (if (composer.I(onCityRemoveClick)) 2048 else 1024) or
        (if (composer.I(onCityFocusChange)) 16384 else 8192)
    // 74898 is 0x12492, the all-2 pattern for the six i6 slots; the body is skipped only when both
    // words show it.
    if (composer.w(i5 and 1, (i5 and 0x12492493) != 306783378 || (i6 and 0x12493) != 74898)) {
        // Besides comparing citySuggestions, the masks test whether cityQuery (2048),
        // enableSuggestions (8388608) or cityFieldEnabled (67108864) were flagged changed;
        // showCitiesError and selectedCities do not force a recompute.
        val suggestionInputsChanged = composer.X(citySuggestions) or ((i5 and 0x1c00) == 2048) or
            ((i5 and 0xe000000) == 67108864) or ((0x1c00000 and i5) == 8388608)
        var suggestionsVisibleValue = composer.G()
        // Example: with the field enabled, suggestions enabled and three suggestions, query " ab "
        // gives true; "a" or an empty list gives false.
        if (suggestionInputsChanged || suggestionsVisibleValue === p1.o_2.a_2.a) {
            // Suggestions show only once the trimmed query has at least two characters.
            suggestionsVisibleValue = cityFieldEnabled && enableSuggestions &&
                cityQuery.trim().length >= 2 && !citySuggestions.isEmpty()
            composer.x(suggestionsVisibleValue)
        }
        val suggestionsVisible = suggestionsVisibleValue as Boolean
        val spacing = 8f
        val measurePolicy = i0.a0_2.a(i0.f_2.g(spacing), g2.b_2.a_2.m, composer, 6)
        val compositeKeyHash = composer.q().hashCode()
        val localMap = composer.u()
        val companionModifier = modifier ?: g2.h_2.a_2.b
        val materializedModifier = g2.g_2.c(companionModifier, composer)
        val nodeConstructor = h3.g_2.a_2.b_5
        if (composer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        composer.M()
        if (composer.h()) {
            composer.O(nodeConstructor)
        } else {
            composer.v()
        }
        x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
        x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
        x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer)
        x4_2.a(composer, h3.g_2.a_2.h)
        x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer)
        // i7 and i8 shift cityPicker's slots onto cityForm's layout: i5 shr 3 moves label,
        // placeholder and query down one slot, i7 moves suggestions, showCitiesError and
        // cityFieldEnabled down two, and i8 lifts the first two i6 slots to slots eight and nine.
        val i7 = i5 shr 6
        val i8 = i6 shl 24
        currentModifier = companionModifier
        // Example: cityFieldEnabled flagged 67108864 in i5 becomes 1048576 after shr 6, the value
        // cityForm looks for in its 0x180000 slot; suggestionsVisible's slot stays 0 so cityForm
        // compares it itself, and the fixed slots get 0xc00000 and 0x180.
        cityForm(
            cityLabel,
            cityPlaceholder,
            cityQuery,
            citySuggestions,
            showCitiesError,
            suggestionsVisible,
            cityFieldEnabled,
            citiesErrorText,
            onCityQueryChange,
            onCitySuggestionClick,
            onCityFocusChange,
            inputTransformation,
            composer,
            (i5 shr 3 and 0x3fe) or (i7 and 0x1c00) or (0xe000 and i7) or (i7 and 0x380000) or 0xc00000 or
                (i8 and 0xe000000) or (i8 and 0x70000000),
            (i6 shr 6 and 0xe) or (i6 shr 9 and 0x70) or 0x180,
        )
        // Each branch opens composer.Y with its own key, and composer.S() below closes whichever
        // one was opened.
        if (!selectedCities.isEmpty()) {
            composer.Y(1368574946)
            i0.w0_2.a(
                null,
                i0.f_2.g(spacing),
                i0.f_2.g(spacing),
                null,
                0,
                0,
                z1.j_2.c(486538693, composer, SelectedCitiesContent(selectedCities, onCityRemoveClick, 0)),
                composer,
                1573296,
                57,
            )
        } else {
            composer.Y(1362255069)
        }
        composer.S()
        composer.z()
        // Set only when the body ran, so the restart object then passes 2 rather than the caller's
        // value.
        currentMaxCitiesCount = 2
    } else {
        composer.P()
    }
    val restartModifier = currentModifier
    val scope = composer.m()
    if (scope != null) {
        scope.d = CityPickerRestart(
            restartModifier,
            cityLabel,
            cityPlaceholder,
            cityQuery,
            selectedCities,
            citySuggestions,
            showCitiesError,
            enableSuggestions,
            cityFieldEnabled,
            currentMaxCitiesCount,
            citiesErrorText,
            onCityQueryChange,
            onCitySuggestionClick,
            onCityRemoveClick,
            onCityFocusChange,
            inputTransformation,
            changed,
        )
    }
}

/**
 * Draws one chip: clipped to the shape from r0.g_2.b(12f), filled with the secondary color and
 * padded, holding the text and a 20-unit ic_close icon that receives onRemoveClick.
 */
fun cityChip(text: String, onRemoveClick: Function0<Unit>, parentComposer: p1.o_2, changed: Int) {
    val composer = parentComposer.j(-886984029)
    val dirty = changed or (if (composer.X(text)) 4 else 2) or (if (composer.I(onRemoveClick)) 32 else 16)
    // Mask 0x13 covers bit 0 and one bit of each slot; 18 means text and onRemoveClick both hold
    // the unchanged values 2 and 16 with bit 0 clear.
    if (composer.w(dirty and 1, (dirty and 0x13) != 18)) {
        val shape = r0.g_2.b(12f)
        val companionModifier = g2.h_2.a_2.b
        val clippedModifier = k2.l_2.a(companionModifier, shape)
        val colorSchemeLocal = AppTheme.colorScheme
        val chipModifier = r2_2.g(
            a0.o_2.b(clippedModifier, (composer.r(colorSchemeLocal) as AppColorScheme).secondary, j2_2.a),
            8f,
            6f,
        )
        val measurePolicy = b3_2.a(i0.f_2.g(4f), g2.b_2.a_2.k, composer, 54)
        val compositeKeyHash = composer.q().hashCode()
        val localMap = composer.u()
        val materializedModifier = g2.g_2.c(chipModifier, composer)
        val nodeConstructor = h3.g_2.a_2.b_5
        if (composer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        composer.M()
        if (composer.h()) {
            composer.O(nodeConstructor)
        } else {
            composer.v()
        }
        x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
        x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
        x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer)
        x4_2.a(composer, h3.g_2.a_2.h)
        x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer)
        if (!(1.0f > 0.0)) {
            j0.a_2.a("invalid weight; must be greater than zero")
        }
        nd_2.b(
            text,
            i0.b2_2(1.0f, false),
            (composer.r(colorSchemeLocal) as AppColorScheme).secondaryContent,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            2,
            false,
            1,
            0,
            null,
            (composer.r(AppTheme.typography) as AppTypography).prozaNarrowMediumM,
            composer,
            dirty and 0xe,
            3120,
            55288,
        )
        val iconModifier = i0.i3_2.k(companionModifier, 20f)
        val interactionSourceValue = composer.G()
        // The interaction source comes from the stored slot or, while that is still the empty
        // marker, from a0.n0_2.b.
        val clickableIconModifier = a0.o0_2.b(
            iconModifier,
            (if (interactionSourceValue === p1.o_2.a_2.a) a0.n0_2.b(composer) else interactionSourceValue) as g0.i_2,
            null,
            false,
            null,
            onRemoveClick,
            28,
        )
        q3_2.a(
            n3.c_2.a(R.drawable.ic_close, 0, composer),
            null,
            clickableIconModifier,
            (composer.r(colorSchemeLocal) as AppColorScheme).secondaryContent,
            composer,
            56,
            0,
        )
        composer.z()
    } else {
        composer.P()
    }
    val scope = composer.m()
    if (scope != null) {
        scope.d = CityChipRestart(text, onRemoveClick, changed)
    }
}

/**
 * Draws one suggestion: full width, sized with suggestionItemHeight, passing onClick to a0.o0_2.c,
 * padded by 16 and 10, with the text in primaryContent and the input typography.
 */
fun Suggestion(text: String, onClick: Function0<Unit>, parentComposer: p1.o_2, changed: Int) {
    val composer = parentComposer.j(409935688)
    val dirty = changed or (if (composer.X(text)) 4 else 2) or (if (composer.I(onClick)) 32 else 16)
    // Same skip rule as cityChip: 18 means text and onClick both hold their unchanged values.
    if (composer.w(dirty and 1, (dirty and 0x13) != 18)) {
        val fullWidthModifier = i0.i3_2.d(g2.h_2.a_2.b, 1.0f)
        val itemModifier = r2_2.g(
            a0.o0_2.c(i0.i3_2.b(0.0f, suggestionItemHeight, 1, fullWidthModifier), false, null, null, onClick, 15),
            16f,
            10f,
        )
        val measurePolicy = i0.n_2.d(g2.b_2.a_2.d, false)
        val compositeKeyHash = composer.q().hashCode()
        val localMap = composer.u()
        val materializedModifier = g2.g_2.c(itemModifier, composer)
        val nodeConstructor = h3.g_2.a_2.b_5
        if (composer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        composer.M()
        if (composer.h()) {
            composer.O(nodeConstructor)
        } else {
            composer.v()
        }
        x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
        x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
        x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer)
        x4_2.a(composer, h3.g_2.a_2.h)
        x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer)
        val textStyle = (composer.r(AppTheme.typography) as AppTypography).input
        // As in cityChip, only the text's own slot bits, dirty and 0xe, are passed to the text
        // call.
        nd_2.b(
            text,
            null,
            (composer.r(AppTheme.colorScheme) as AppColorScheme).primaryContent,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            2,
            false,
            2,
            0,
            null,
            textStyle,
            composer,
            dirty and 0xe,
            3120,
            55290,
        )
        composer.z()
    } else {
        composer.P()
    }
    val scope = composer.m()
    if (scope != null) {
        scope.d = SuggestionRestart(text, onClick, changed)
    }
}
