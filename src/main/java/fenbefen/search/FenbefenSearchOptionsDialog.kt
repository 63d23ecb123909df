/*
 * Lets the owner pick a search age range. Slider positions go into a shared flow, wait out a 350
 * ms debounce, are mapped onto whole ages and, for non-VIP owners, are limited to the owner's age
 * ±10. Content calls searchOptionsCollectCoroutine on each change and must also keep
 * debouncedEmitCoroutine running, because values emitted while nothing collects are lost. Going
 * past the allowed span shows a VIP info dialog, and closing it also dismisses this dialog.
 */
package fenbefen.search

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.dialog.BaseTransparentDialogFragment
import app.links.ServiceDelegate
import app.theme.AppThemes
import app.ui.controls.ModernDialogSurface
import mint.dating.R
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

class FenbefenSearchOptionsDialog : BaseTransparentDialogFragment() {
    private val ownerProfileProvider: OwnerProfileProvider by ServiceDelegate(OwnerProfileProvider::class.java)
    /**
     * Read once on first use, so later changes to the owner profile are not seen by this dialog.
     */
    internal val profileData by lazy { ownerProfileProvider.ownerProfile }

    /**
     * Set to false once a non-VIP owner goes past the allowed span; nothing in this class sets it
     * back to true.
     */
    private val vipSearchActive = mutableStateOf(true)
    private val ageRangeUpdates = MutableSharedFlow<ClosedFloatingPointRange<Float>>()

    @Composable
    override fun drawContent() {
        AppThemes.ApplyAppTheme {
            ModernDialogSurface(onDismiss = ::dismiss) {
                Text(text = getString(R.string.fenbefen_search_options_title), style = AppThemes.localTypography.current.text14)
                Content(this@FenbefenSearchOptionsDialog)
            }
        }
    }

    private inner class SearchResultCollector(
        private val range: Pair<Int, Int>,
        private val rangeState: MutableState<Pair<Int, Int>>,
    ) : FlowCollector<ClosedFloatingPointRange<Float>> {
        override suspend fun emit(value: ClosedFloatingPointRange<Float>) {
            // Example: with range (18, 80) and slider 0.5..1.0, the ages become (49, 80) before
            // the VIP limit.
            val value = value.clampToRange(range)
            rangeState.value = applyVipLimit(value)
        }
    }

    /**
     * Without VIP the range is limited to the owner's age ±10 years; going beyond it offers VIP.
     */
    internal fun applyVipLimit(range: Pair<Int, Int>): Pair<Int, Int> {
        if (profileData.profileInfo.vip) {
            return range
        }
        var (first, second) = range
        var noAlerts = true
        // Each bound is checked on its own. With owner age 30, (18, 35) becomes (20, 35) and shows
        // the VIP dialog.
        if (!buildAgeRange().contains(first)) {
            noAlerts = false
            first = buildAgeRange().first
        }
        if (!buildAgeRange().contains(second)) {
            noAlerts = false
            second = buildAgeRange().last
        }
        if (!noAlerts) {
            vipSearchActive.value = false
            // Without an attached context the range is still limited, but no dialog is shown.
            context?.let {
                // Its buy button opens the VIP screen itself.
                InfoDialogFragment.newInstance(InfoDialogFragment.Type.VIP_SEARCH).apply {
                    onClose = { this@FenbefenSearchOptionsDialog.dismiss() }
                }.show(parentFragmentManager, null)
            }
        }
        return Pair(first, second)
    }

    internal fun buildAgeRange(): IntRange {
        val currentAge = profileData.profileInfo.age
        // Both ends are included, so age 30 gives 20..40, which is 21 ages.
        return IntRange(currentAge - 10, currentAge + 10)
    }

    companion object {
        // Maps the slider's fractional positions onto the given age range.
        internal fun ClosedFloatingPointRange<Float>.clampToRange(range: Pair<Int, Int>): Pair<Int, Int> {
            val (min, max) = range
            val absRange = abs(max - min)
            val start = (min + start * absRange).roundToInt()
            val end = (min + endInclusive * absRange).roundToInt()

            return Pair(
                first = if (start < min) min else start,
                second = if (end > max) max else end,
                )
        }
    }

    internal suspend fun searchOptionsCollectCoroutine(value: ClosedFloatingPointRange<Float>) {
        ageRangeUpdates.emit(value)
    }

    @OptIn(FlowPreview::class)
    internal suspend fun debouncedEmitCoroutine(range: Pair<Int, Int>, rangeState: MutableState<Pair<Int, Int>>) {
        // A value is passed on only after 350 ms with no newer one, so just the last position of a
        // drag reaches the collector. This call suspends until its coroutine is cancelled.
        ageRangeUpdates.debounce(350)
            .collect(SearchResultCollector(range, rangeState))
    }
}
