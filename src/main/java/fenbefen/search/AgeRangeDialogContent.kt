/*
 * A composable draws an age-range picker inside FenbefenSearchOptionsDialog: a header, a label
 * with the current range, a two-thumb slider and a save button. One remembered rangeState is
 * shared by all of them. It starts from the dialog arguments, or from a default built from the
 * user's own age and gender, and is clamped for non-VIP users. RangeChangeHandler writes slider
 * moves into it. The dialog's debounced coroutine, started once, watches it. SaveClickHandler
 * reads it at click time.
 */
package fenbefen.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import mint.dating.R
import ru.dalmenix.search2.data.enums.AgeGroup
import app.ui.controls.RangeSlider
import app.webrtc.AgePluralFormatter
import ru.dalmenix.search2.core_ui.components.DialogFilledButton
import kotlin.math.absoluteValue

@Composable
    fun Content(fragment: FenbefenSearchOptionsDialog) {
        val header = stringResource(R.string.fenbefen_search_options_text)
        val headerStyle = AppThemes.localTypography.current.text14
        Text(
            text = header,
            modifier = Modifier.padding(
                top = 14.dp,
                bottom = 20.dp
            ),
            style = headerStyle
        )

        val context = LocalContext.current
        val dialog = fragment
        // The formatter is remembered per context, so it is rebuilt only when the context changes.
        val formatter = remember(context) { AgePluralFormatter(context) }

        // The search bounds are read once and kept for the life of this composition.
        val boundsRange = remember {
            AgeGroup.getMinSearch() to AgeGroup.getMaxSearch()
        }
        val rangeState = remember {
            val min = dialog.requireArguments().getInt("extra.MIN_AGE", -1)
            val max = dialog.requireArguments().getInt("extra.MAX_AGE", -1)
            // A saved range counts only if both ends are present and ordered. For example, min 30
            // with max 25 falls through to the default.
            val manual = min != -1 && max != -1 && min <= max
            mutableStateOf(
                when {
                    manual -> min to max
                    else -> {
                        // Without a saved range the default depends on the user's own age and gender
                        val myAge = dialog.requireArguments().getInt("extra.MY_AGE", -1)
                        val isMale = dialog.requireArguments().getBoolean("extra.MY_GENDER", true)
                        // For myAge 30, a male user gets 15 to 36 and a female user gets 25 to 45.
                        if (isMale) (myAge - 15) to (myAge + 6) else (myAge - 5) to (myAge + 15)
                    }
                }.let {
                    // Without VIP, each end is clamped on its own into the dialog's allowed range.
                    // VIP users keep the computed range unchanged.
                    if (!dialog.profileData.profileInfo.vip) {
                        it.first.coerceIn(dialog.buildAgeRange()) to
                                    it.second.coerceIn(dialog.buildAgeRange())
                    } else {
                        it
                    }
                }
            )
        }
        val (fromAge, toAge) = rangeState.value
        // The plural age word is chosen from the upper age only.
        val ageText = formatter.getValueLabel(toAge)
        val rangeText = "$fromAge - $toAge"
        Text(text = rangeText + " " + ageText)

        val scope = rememberCoroutineScope()
        val rangeSize = boundsRange.second - boundsRange.first
        val rangeSizeAbs = rangeSize.absoluteValue.toFloat()
        // Ages become slider fractions as (age - lower bound) / bound width, clamped to 0..1. For
        // bounds 18 to 68, age 43 gives 0.5. The change handler is remembered per dialog and
        // scope.
        RangeSlider(
            value = ((fromAge - boundsRange.first) / rangeSizeAbs).coerceIn(0f, 1f)..
                    ((toAge - boundsRange.first) / rangeSizeAbs).coerceIn(0f, 1f),
            onValueChange = remember(dialog, scope) { RangeChangeHandler(dialog, boundsRange, scope, rangeState) }
        )

        // Keyed on Unit, so the debounced coroutine starts once and is cancelled when this content
        // leaves composition.
        LaunchedEffect(Unit) {
            dialog.debouncedEmitCoroutine(boundsRange, rangeState)
        }

        Spacer(Modifier.height(26.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The click handler keeps rangeState itself rather than its value, so a click saves
            // the latest range.
            DialogFilledButton(
                text = stringResource(R.string.fenbefen_search_options_save),
                onClick = remember(dialog) { SaveClickHandler(dialog, rangeState) },
            )
        }
    }
