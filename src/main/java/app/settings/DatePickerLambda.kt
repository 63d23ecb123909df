/*
 * Builds the composable content for the birth-date settings screen and handles a result bundle for
 * the feeds screen, chosen by kind. For kind 0 it reads the view model's UI state, remembers one
 * function reference for each of five view-model handlers, and passes the state and all five
 * references to BirthDateScreen. Any other kind reads a Bundle from the second argument and
 * ignores the first. If the bundle asks to open post creation and the fragment is still added, it
 * shows the posting rules dialog.
 */
package app.settings

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.fragment.app.Fragment
import app.feed3.MyFeedsFragment
import app.fragments.showForResult
import app.posting.PostingRulesDialog

class DatePickerLambda : Function2<Any?, Any?, Unit> {
    val kind: Int
    val fragment: Fragment

    constructor(fragment: Fragment, kind: Int) {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke(obj: Any?, o2: Any?) {
        when (this.kind) {
            0 -> {
                val fragment = this.fragment as BirthDateFragment
                val composer = obj as Composer
                val intValue = o2 as Int
                if (composer.w(intValue and 1, (intValue and 3) != 2)) {
                    // The state's current value is cast to SettingsBirthDateState, so the view
                    // model must expose that type or the cast throws.
                    val state = cj.c_2.b(fragment.viewModel.uiState, composer, 0).value
                        as SettingsBirthDateViewModel.SettingsBirthDateState

                    val changeViewModel = fragment.viewModel
                    // Each handler reference is remembered in its own slot and rebuilt only when
                    // the view-model instance changes or the slot is still empty on first
                    // composition, so BirthDateScreen gets the same lambda across recompositions.
                    val changeChanged = composer.changedInstance(changeViewModel)
                    var changeAction = composer.rememberedValue()
                    // rememberedValue reads slots in call order, so the five remember blocks must
                    // stay in this order; reordering or skipping one would hand a block the value
                    // cached by another.
                    if (changeChanged || changeAction === Composer.Empty) {
                        val reference = changeViewModel::change
                        composer.updateRememberedValue(reference)
                        changeAction = reference
                    }
                    val function0 = changeAction as () -> Unit

                    val acceptViewModel = fragment.viewModel
                    val acceptChanged = composer.changedInstance(acceptViewModel)
                    var acceptAction = composer.rememberedValue()
                    if (acceptChanged || acceptAction === Composer.Empty) {
                        val reference = acceptViewModel::acceptChanged
                        composer.updateRememberedValue(reference)
                        acceptAction = reference
                    }
                    val function1 = acceptAction as (Boolean) -> Unit

                    val dayViewModel = fragment.viewModel
                    val dayChanged = composer.changedInstance(dayViewModel)
                    var dayAction = composer.rememberedValue()
                    if (dayChanged || dayAction === Composer.Empty) {
                        val reference = dayViewModel::dayChanged
                        composer.updateRememberedValue(reference)
                        dayAction = reference
                    }
                    val function12 = dayAction as (String) -> Unit

                    val monthViewModel = fragment.viewModel
                    val monthChanged = composer.changedInstance(monthViewModel)
                    var monthAction = composer.rememberedValue()
                    if (monthChanged || monthAction === Composer.Empty) {
                        val reference = monthViewModel::monthChanged
                        composer.updateRememberedValue(reference)
                        monthAction = reference
                    }
                    val function13 = monthAction as (Int) -> Unit

                    val yearViewModel = fragment.viewModel
                    val yearChanged = composer.changedInstance(yearViewModel)
                    var yearAction = composer.rememberedValue()
                    if (yearChanged || yearAction === Composer.Empty) {
                        // Unlike the other four blocks, the new reference is assigned to
                        // yearAction before it is remembered; the outcome is the same.
                        yearAction = yearViewModel::yearChanged
                        composer.updateRememberedValue(yearAction)
                    }
                    // The last argument, 0, is the changed flags passed to BirthDateScreen.
                    fragment.BirthDateScreen(
                        state,
                        function0,
                        function1,
                        function12,
                        function13,
                        yearAction as (String) -> Unit,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val fragment = this.fragment as MyFeedsFragment
                // The first argument is not used in this branch; only the result bundle matters.
                val bundle = o2 as Bundle
                // A missing extra counts as false. The isAdded check avoids reading
                // parentFragmentManager from a detached fragment, which throws
                // IllegalStateException.
                if (bundle.getBoolean("extra.OPEN_CREATE_POST", false) && fragment.isAdded) {
                    val dialog = PostingRulesDialog()
                    val parentFragmentManager = fragment.parentFragmentManager
                    // The dialog is shown through the parent's fragment manager under the
                    // RULES_REQUEST_KEY string.
                    dialog.showForResult(parentFragmentManager, "RULES_REQUEST_KEY")
                }
            }
        }
    }
}
