/*
 * Shows a Compose dialog where the owner picks a minimum and maximum search age, starting from
 * ages in the arguments bundle and returning the chosen pair through setResult. Ages are mapped to
 * a 0..1 slider range against fixed limits from AgeGroup, and back again. Each slider move updates
 * the shown text at once, and a debounced flow later checks the pair against the free window for
 * non-VIP owners. If an end falls outside that window, it is clamped, input is frozen through
 * isEnabled and a VIP info dialog opens; that dialog's callbacks turn input back on.
 */
package ru.dalmenix.search2.activities.fenbefen.search

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import app.webrtc.AgePluralFormatter
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.DialogFilledButton
import ru.dalmenix.search2.core_ui.components.SimpleDialogSurface
import ru.dalmenix.search2.core_ui.components.selects.RangeSelect
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search2.setResult

class FenbefenSearchOptionsDialog : ComposeTransparentDialogFragmentBridge() {
    companion object {
        private const val EXTRA_MIN_AGE = "extra.MIN_AGE"
        private const val EXTRA_MAX_AGE = "extra.MAX_AGE"

        private const val EXTRA_MY_AGE = "extra.MY_AGE"
        private const val EXTRA_MY_GENDER = "extra.MY_GENDER"

        /**
         * Written into the bundle in place of a null min or max age, because a Bundle Int cannot
         * hold null; getStartedAgeValues reads it as "not given".
         */
        private const val NO_AGE = -1

        fun newInstance(
            myAge: Int,
            isMyGenderMale: Boolean,
            minAge: Int?,
            maxAge: Int?,
        ) = FenbefenSearchOptionsDialog().apply {
            arguments = bundleOf(
                EXTRA_MIN_AGE to (minAge ?: NO_AGE),
                EXTRA_MAX_AGE to (maxAge ?: NO_AGE),
                EXTRA_MY_AGE to myAge,
                EXTRA_MY_GENDER to isMyGenderMale
            )
        }

        /**
         * Reads the bundle sent by Save, which always writes both keys; 0 comes back only when a
         * key is absent.
         */
        fun unpackMinAge(data: Bundle): Int {
            return data.getInt(EXTRA_MIN_AGE, 0)
        }

        fun unpackMaxAge(data: Bundle): Int {
            return data.getInt(EXTRA_MAX_AGE, 0)
        }
    }

    private val ownerProfileProvider by ServiceDelegate<OwnerProfileProvider>()
    /**
     * Lazy, so the provider is first queried when the age helpers need it, and every later check
     * reuses that same profile.
     */
    private val ownerProfileData: ProfileData by lazy { ownerProfileProvider.getOwnerProfile() }

    /**
     * Compose state that gates both slider changes and Save; checkAgeValues clears it and the VIP
     * dialog callbacks set it again.
     */
    private var isEnabled by mutableStateOf(true)

    /**
     * Carries raw slider ranges from onChange to the debounced collector in DrawDialog; with no
     * replay, anything emitted before collection starts is dropped.
     */
    private val selectedRange = MutableSharedFlow<ClosedFloatingPointRange<Float>>()

    // Ages selectable without VIP: the owner's age plus or minus 10
    private fun getFreeSearchRange() = with(ownerProfileData.profileInfo) {
        IntRange(age - 10, age + 10)
    }

    private fun getStartedAgeLimits() = AgeGroup.getMinSearch() to AgeGroup.getMaxSearch()

    /**
     * The passed ages are used only when both are present and min is not above max; otherwise a
     * default is built around the owner's age, e.g. age 30 with the flag true gives 15 to 45...
     * rather 15 to 36, and false gives 25 to 45. For non-VIP owners both ends are then clamped
     * into the free window, so 15 to 36 becomes 20 to 36.
     */
    private fun getStartedAgeValues() = requireArguments()
        .getInt(EXTRA_MIN_AGE, NO_AGE)
        .takeIf { it != NO_AGE }
        .let { minAge ->
            val maxAge = requireArguments().getInt(EXTRA_MAX_AGE, NO_AGE).takeIf { it != NO_AGE }

            if (minAge != null && maxAge != null && minAge <= maxAge) {
                minAge to maxAge
            } else {
                val myAge = requireArguments().getInt(EXTRA_MY_AGE, NO_AGE)
                val yourAge = requireArguments().getBoolean(EXTRA_MY_GENDER, true)

                if (yourAge)
                    myAge - 15 to myAge + 6
                else
                    myAge - 5 to myAge + 15
            }
        }
        .let {
            if (ownerProfileData.profileInfo.vip)
                it
            else
                it.first.coerceIn(getFreeSearchRange()) to
                        it.second.coerceIn(getFreeSearchRange())
        }

    /**
     * Clamps each end separately into the free window for non-VIP owners, and as a side effect
     * disables input and opens the VIP dialog when any end had to move. Example: owner aged 30,
     * pair 18 to 45 returns 20 to 40. VIP owners get the pair back unchanged with no dialog.
     */
    private fun checkAgeValues(age: Pair<Int, Int>): Pair<Int, Int> {
        var newAge = age
        var isVip = true

        if (!ownerProfileData.profileInfo.vip) {
            if (age.first !in getFreeSearchRange()) {
                newAge = getFreeSearchRange().first to newAge.second
                isVip = false
            }

            if (age.second !in getFreeSearchRange()) {
                newAge = newAge.first to getFreeSearchRange().last
                isVip = false
            }
        }

        if (!isVip) {
            isEnabled = false
            showAgeRangeVipDialog()
        }

        return newAge
    }

    /**
     * Scales slider fractions over the span of the limits: with limits 18 to 68 (span 50), range
     * 0.2..0.5 gives 28 to 43. After rounding, the lower end is kept at least the lower limit and
     * the upper end at most the upper limit.
     */
    private fun rangeToValues(
        range: ClosedFloatingPointRange<Float>,
        limits: Pair<Int, Int>,
    ): Pair<Int, Int> {
        val absRange = abs(limits.second - limits.first)
        return (limits.first + absRange * range.start).roundToInt().coerceAtLeast(limits.first) to
                (limits.first + absRange * range.endInclusive).roundToInt()
                    .coerceAtMost(limits.second)
    }

    /**
     * Inverse of rangeToValues: (age - lower limit) / span, clamped to 0..1, so an age beyond the
     * limits pins the thumb to that end.
     */
    private fun valuesToRange(
        values: Pair<Int, Int>,
        limits: Pair<Int, Int>,
    ): ClosedFloatingPointRange<Float> {
        val absRange = abs(limits.second - limits.first).toFloat()
        return ((values.first - limits.first) / absRange).coerceIn(0f, 1f)..
                ((values.second - limits.first) / absRange).coerceIn(0f, 1f)
    }

    private fun showAgeRangeVipDialog() {
        // When the fragment has no context, nothing is shown.
        context ?: return

        InfoDialogFragment.newInstance(InfoDialogFragment.Type.VIP_SEARCH).apply {
            setOnDone {
                isEnabled = true
                this@FenbefenSearchOptionsDialog.dismiss()
            }
            setOnClose {
                isEnabled = true
            }
        }.show(parentFragmentManager, null)
    }

    @Composable
    override fun DrawDialog() {
        MainTheme {

            val properties = DialogVO(
                title = getString(R.string.fenbefen_search_options_title),
                onCloseClick = { dismiss() }
            )

            SimpleDialogSurface(
                DialogDataVO.InfoDialogVO(properties)
            ) {
                Text(
                    text = stringResource(R.string.fenbefen_search_options_text),
                    modifier = Modifier.padding(top = 14.dp, bottom = 20.dp),
                    style = MaterialTheme.typography.body2
                )

                val context = LocalContext.current
                val pluralFormatter = remember(context) { AgePluralFormatter(context) }
                val limits = remember { getStartedAgeLimits() }
                // remember keeps the pair across recompositions, so the starting ages are computed
                // only when this part first enters composition.
                val ageValues = remember { mutableStateOf(getStartedAgeValues()) }

                // The plural word is chosen for the upper age, because the text ends with that
                // number.
                val plural = pluralFormatter.getPlural(ageValues.value.second)
                Text(
                    text = "${ageValues.value.first} - ${ageValues.value.second} $plural"
                )

                val scope = rememberCoroutineScope()

                // The shown ages change immediately while dragging, but checking waits for the
                // flow, so the VIP dialog does not open on every drag step.
                RangeSelect(
                    range = valuesToRange(ageValues.value, limits),
                    onChange = {
                        if (!isEnabled) return@RangeSelect
                        ageValues.value = rangeToValues(it, limits)
                        scope.launch { selectedRange.emit(it) }
                    }
                )

                // Keyed on Unit, so the effect starts once. debounce(350) passes only a range that
                // has been followed by 350 ms of quiet, and writing back the checked pair can snap
                // the slider into the free window.
                LaunchedEffect(Unit) {
                    selectedRange
                        .debounce(350)
                        .collect {
                            ageValues.value = checkAgeValues(rangeToValues(it, limits))
                        }
                }

                Spacer(modifier = Modifier.height(26.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    DialogFilledButton(
                        text = stringResource(R.string.fenbefen_search_options_save)
                    ) {
                        // checkAgeValues runs here both for its comparison and for its side
                        // effect. A pair outside the free window opens the VIP dialog instead of
                        // saving, and only a pair that comes back unchanged is sent.
                        if (isEnabled && checkAgeValues(ageValues.value) == ageValues.value) {
                            // Uses the same keys that unpackMinAge and unpackMaxAge read.
                            setResult(
                                this@FenbefenSearchOptionsDialog,
                                bundleOf(
                                    EXTRA_MIN_AGE to ageValues.value.first,
                                    EXTRA_MAX_AGE to ageValues.value.second
                                )
                            )
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
