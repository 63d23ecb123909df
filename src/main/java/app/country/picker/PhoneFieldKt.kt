/*
 * Renders a phone input shaped by a country mask. The mask is chosen from the ISO code, then split
 * into its dialling code and a digit pattern. The value is reduced to digits, capped at the
 * pattern's underscore count. The mask is shown as a visual transformation and the dialling code
 * as a prefix. Each derived value is remembered on what it depends on, so the mask, digit count
 * and cleaned value are recomputed only when their inputs change.
 */
package app.country.picker

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.text.Regex

/** Matches the leading dialling code of a phone mask, e.g. "+7". */
val PHONE_PREFIX_REGEX = Regex("^\\+\\d+")

@Composable
fun PhoneNumberField(
    modifier: Modifier,
    countryIso: String,
    enabled: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "",
    placeholder: String? = null,
    showPlaceholder: Boolean = placeholder != null,
    isRequired: Boolean = false,
    alwaysShowMask: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onNumberComplete: ((String) -> Unit)? = null
) {
    // The ISO code is uppercased so lowercase codes still hit the table; "UK" and "CZE" are
    // aliased to GB and CZ, and any unmatched code falls back to the +7 mask.
    val maskFull = remember(countryIso) {
        val iso = countryIso.uppercase()
        when {
            iso in phoneMasks -> phoneMasks.getValue(iso)
            iso == "UK" -> phoneMasks.getValue("GB")
            iso == "CZE" -> phoneMasks.getValue("CZ")
            iso == "ABH" || iso == "AB" -> "+7 (___) ___ - __ - __"
            else -> "+7 (___) ___ - __ - __"
        }
    }
    // Splits the mask into its dialling code and the remaining digit pattern
    val (prefix, rest) = remember(maskFull) {
        val match = PHONE_PREFIX_REGEX.find(maskFull)
        if (match != null) {
            // For "+7 (___) ___ - __ - __" this gives prefix "+7" and rest "(___) ___ - __ - __",
            // since range.last + 1 is the index just past the code's digits.
            match.value to maskFull.substring(match.range.last + 1).trim()
        } else {
            "" to maskFull
        }
    }

    // Each underscore is one digit slot: the +7 rest above gives 3 + 3 + 2 + 2 = 10.
    val digitsCount = remember(rest) { rest.count { it == '_' } }
    val formatted = remember(value, digitsCount) {
        value.filter(Character::isDigit).take(digitsCount)
    }

    // If the incoming value had non-digits or too many digits, the cleaned string is reported back
    // once, so the caller's state matches what is displayed.
    LaunchedEffect(formatted, value, digitsCount) {
        if (formatted != value) {
            onValueChange(formatted)
        }
    }

    val showMask = alwaysShowMask || formatted.isNotEmpty()
    val maskTransformation = remember(rest) { PhoneMaskTransformation(rest) }

    val handleValueChange: (String) -> Unit = { newValue ->
        val digits = newValue.filter(Character::isDigit).take(digitsCount)
        onValueChange(digits)
        if (digits.length == digitsCount) {
            // Fires on every edit that leaves all slots filled, including extra digits typed into
            // a full number, because the input is truncated back to digitsCount.
            onNumberComplete?.invoke(digits)
        }
    }

    // The dialling code is passed only while the mask is shown and null otherwise, so both appear
    // and hide together.
    TextField(
        modifier,
        formatted,
        handleValueChange,
        label,
        placeholder,
        enabled,
        KeyboardOptions(keyboardType = KeyboardType.Phone),
        keyboardActions,
        if (showMask) maskTransformation else VisualTransformation.None,
        if (showMask) prefix else null,
        false,
        false,
        showPlaceholder,
        isRequired,
        null,
    )
}
