/*
 * Handles the delete-profile result bundle and composes the fenbefen main screen. For kind 0, a
 * result that selects the alternative action turns the reason into a reward type and posts a
 * remove-rewards command. Any other kind-0 result sends a delete command with the reason and
 * optional feedback, and both requests go through the registration repository's client. For other
 * kinds, the composer path sets up one remembered host state and remembered effect objects. These
 * are keyed on the fragment and the three observed states, and it then draws ScreenScaffold with
 * ContentScreen as its content.
 */
package app.settings

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.fragment.app.Fragment
import app.effects.DisposableEffectLambda
import app.fenbefen.ContentScreen
import app.fenbefen.FenbefenMainFragment
import app.dramevia.FenbefenNewMainUiState
import fenbefen.search.FenbefenSearchState
import app.ui.Scaffolds
import ru.dalmenix.search2.commands.DeleteProfileCommand
import ru.dalmenix.search2.commands.PostRemoveRewardsCommand
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.repositories.ChangeStateCallback
import ru.dalmenix.search2.repositories.SessionResetCallback

/**
 * Kind 0 handles the delete-reason result for DeleteProfileFragment. Every other kind composes the
 * fenbefen screen for FenbefenMainFragment.
 */
class DeleteProfileLambda : Function2<Any?, Any?, Any?> {
    val kind: Int
    val fragment: Fragment

    constructor(fragment: Fragment, kind: Int) {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val fragment = this.fragment as DeleteProfileFragment
                val bundle = obj2 as Bundle
                val isAlternativeActionSelected =
                    bundle.getBoolean("extra.IS_ALTERNATIVE_ACTION_SELECTED", false)
                // number stays -1 if the reason id does not parse, and the check below then
                // throws.
                var number = -1
                val reasonId = bundle.getInt("extra.REASON_ID", -1)
                if (isAlternativeActionSelected) {
                    val removeProfileRewardsViewModel = fragment.viewModel
                    val reason = DeleteProfileReason.parse(reasonId)
                    if (reason != null) {
                        // The switch map turns the reason's ordinal into a case number 1, 2 or 3,
                        // which picks the reward type below.
                        number = DeleteProfileViewModel.DeleteProfileReasonMapping
                            .`$SwitchMap$ru$tabor$search2$data$enums$DeleteProfileReason`[reason.ordinal]
                    }
                    // the reward offered depends on the chosen delete reason
                    val type: PostRemoveRewardsCommand.Type
                    // Case 1 gives Goup and cases 2 and 3 give StopSearch. Any other value,
                    // including the -1 left by an unparsed reason, throws IllegalStateException,
                    // so the alternative action must come with one of those reasons.
                    if (number != 1) {
                        if (number != 2 && number != 3) {
                            throw IllegalStateException("no reward for such delete reason")
                        }
                        type = PostRemoveRewardsCommand.Type.StopSearch
                    } else {
                        type = PostRemoveRewardsCommand.Type.Goup
                    }
                    val repository = removeProfileRewardsViewModel.registrationRepo
                    val request = RemoveRewardsRequest(removeProfileRewardsViewModel, type)
                    val command = PostRemoveRewardsCommand(type)
                    repository.client.request(repository, command, ChangeStateCallback(request))
                } else {
                    val removeProfileRewardsViewModel2 = fragment.viewModel
                    val string = bundle.getString("extra.FEEDBACK")
                    val repository = removeProfileRewardsViewModel2.registrationRepo
                    // Unlike the reward branch, a reason that does not parse is not rejected here
                    // and goes into the command as returned by parse.
                    val reason = DeleteProfileReason.parse(reasonId)
                    val request = DeleteProfileRequest(removeProfileRewardsViewModel2)
                    val command = DeleteProfileCommand(
                        reason,
                        if (string == null || !string.isBlank()) string else null
                    )
                    repository.client.request(repository, command, SessionResetCallback(repository, request))
                }
                // Both branches return Unit because this Function2 is declared to return Any?.
                return Unit
            }

            else -> {
                val fragment = this.fragment as FenbefenMainFragment
                val composer = obj as Composer
                val intValue = obj2 as Int
                if (composer.w(intValue and 1, (intValue and 3) != 2)) {
                    // The host state has no key, so it is created on first composition and kept as
                    // long as this call site stays composed.
                    var rememberedHostState = composer.rememberedValue()
                    if (rememberedHostState === Composer.Empty) {
                        rememberedHostState = m1.x2_2()
                        composer.updateRememberedValue(rememberedHostState)
                    }
                    val hostState = rememberedHostState as m1.x2_2
                    val unit = Unit
                    val fragmentChanged = composer.changedInstance(fragment)
                    var observeQuery = composer.rememberedValue()
                    // ObserveQueryCoroutine is rebuilt only when the fragment instance changes, so
                    // recomposition alone does not replace it.
                    if (fragmentChanged || observeQuery === Composer.Empty) {
                        observeQuery = FenbefenMainFragment.ObserveQueryCoroutine(fragment, hostState, null)
                        composer.updateRememberedValue(observeQuery)
                    }
                    p1.r0_2.e(observeQuery as Function2<*, *, *>, unit, composer)
                    // Three state holders are observed: the view model's UI state, the binding's
                    // search state and the shared view model's state. The blocks below read .value
                    // from them.
                    val invoke = q6.b_2.c(fragment.viewModel.uiState, composer)
                    val invoke2 = q6.b_2.c(fragment.binding.state, composer)
                    val invoke3 = q6.b_2.c(fragment.sharedViewModel.state, composer)
                    val filter = (invoke.value as FenbefenNewMainUiState).filter
                    val reloadTrigger = (invoke.value as FenbefenNewMainUiState).reloadTrigger
                    // The reload action is keyed only on the fragment; filter and reloadTrigger
                    // are passed next to it rather than captured in it.
                    val reloadChanged = composer.changedInstance(fragment)
                    var reloadAction = composer.rememberedValue()
                    if (reloadChanged || reloadAction === Composer.Empty) {
                        reloadAction = FenbefenMainFragment.ReloadFenbefenAction(fragment, null)
                        composer.updateRememberedValue(reloadAction)
                    }
                    p1.r0_2.f(filter, reloadTrigger, reloadAction as Function2<*, *, *>, composer)
                    val effectChanged = composer.changedInstance(fragment)
                    var disposableEffect = composer.rememberedValue()
                    if (effectChanged || disposableEffect === Composer.Empty) {
                        disposableEffect = DisposableEffectLambda(1, fragment)
                        composer.updateRememberedValue(disposableEffect)
                    }
                    p1.r0_2.c(unit, disposableEffect as Function1<*, *>, composer)
                    val value = invoke2.value as FenbefenSearchState
                    // `or` is used instead of `||` so every changed call runs on each composition,
                    // since each one uses a slot that must stay in step. The check is rebuilt when
                    // the search state holder or the fragment changes.
                    val searchChanged = composer.changed(invoke2) or composer.changedInstance(fragment)
                    var sympathyStateCheck = composer.rememberedValue()
                    if (searchChanged || sympathyStateCheck === Composer.Empty) {
                        sympathyStateCheck = FenbefenMainFragment.SympathyStateCheck(fragment, invoke2, null)
                        composer.updateRememberedValue(sympathyStateCheck)
                    }
                    p1.r0_2.e(sympathyStateCheck as Function2<*, *, *>, value, composer)
                    val value2 = invoke3.value as FenbefenSearchState
                    val value3 = invoke.value as FenbefenNewMainUiState
                    // Rebuilt when the UI state holder, the fragment or the shared state holder
                    // changes; all three checks always run for the same slot reason as above.
                    val superlikeChanged =
                        composer.changed(invoke) or composer.changedInstance(fragment) or composer.changed(invoke3)
                    var superlikeStateCheck = composer.rememberedValue()
                    if (superlikeChanged || superlikeStateCheck === Composer.Empty) {
                        superlikeStateCheck = FenbefenMainFragment.SuperlikeStateCheck(
                            fragment,
                            invoke,
                            invoke3,
                            null
                        )
                        composer.updateRememberedValue(superlikeStateCheck)
                    }
                    p1.r0_2.f(value2, value3, superlikeStateCheck as Function2<*, *, *>, composer)
                    // ContentScreen gets the three state holders rather than their values, so it
                    // reads the current values itself when it composes.
                    Scaffolds.ScreenScaffold(
                        hostState,
                        0L,
                        z1.j_2.c(
                            -1631551811,
                            composer,
                            ContentScreen(
                                fragment,
                                invoke,
                                invoke2,
                                invoke3
                            )
                        ),
                        composer,
                        390,
                        2
                    )
                } else {
                    // Keeps the previously composed content, and none of the remembered effects
                    // above are set up again.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
