/*
 * Runs one of several unrelated actions selected by kind, casting target to the type that kind
 * needs, so a mismatched target throws ClassCastException. Kind 3 returns a Boolean and kind 5
 * returns what tq3.W5 gives; the rest return Unit after their side effects.
 */
package app.ui.actions

import account.TransitionManager
import albums.AddPhotoCoroutine
import albums.AlbumsFragment
import app.search.focus.SearchMainFragment
import app.callbacks4.SupportFaqComponents
import app.ui.buttons.ButtonsViewModel
import dialog.DialogData2
import dialog.DialogVariant
import mint.dating.R
import search.filters.SearchMainUi
import yads.tq3

/** Runs the action selected by [kind] against [target]. */
class VipActionInvoker(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Shows a fixed sample profile dialog whose main button runs UnitAction2, by setting it as
        // the view model state.
        0 -> {
            val t = target as ButtonsViewModel
            val payload = DialogVariant.ProfileDialog(
                    DialogData2(
                        text = "Текстовое сообщение пользователю. Текстовое сообщение для пользователя.",
                        icon = R.drawable.ic_vip,
                        mainButtonTitle = "Подключить VIP",
                        onMainButtonClick = UnitAction2(),
                    ),
                    app.vo.ProfileVO(
                        id = 1L,
                        age = 34,
                        visibleName = "Александра",
                    ),
                )
            t.setState(payload)
            Unit
        }
        1 -> {
            l2.d0_2.a(target as l2.d0_2)
            Unit
        }
        2 -> {
            // Resolves the TransitionManager from the first delegated property and opens the map
            // screen from the view model's activity.
            val tt = target as SupportFaqComponents
            (tt.transitionManagerDelegate.getValue(SupportFaqComponents.properties[0]) as TransitionManager)
            .openMapScreen(tt.viewModel.requireActivity())
            Unit
        }
        // True when wp.p_2.I reports false for the profile greeting.
        3 -> !wp.p_2.I((target as app.vo.ProfileVO).greeting)
        4 -> {
            val tt = target as SearchMainFragment
            // Builds search data from the current form state and sends it together with that
            // form's age range; stateFlow.value is read once for each.
            tt.searchViewModel.dispatch(
                SearchMainUi.SearchAction.SearchProfilesClicked(
                    data = tt.searchViewModel.toSearchData(
                        formState = (tt.searchViewModel.stateHolder.stateFlow.value as SearchMainUi).formState,
                    ),
                    ageRange = (tt.searchViewModel.stateHolder.stateFlow.value as SearchMainUi).formState.ageRange,
                ),
            )
            Unit
        }
        5 -> tq3.W5(target as tq3)
        else -> {
            val tt = target as AlbumsFragment
            // Any kind other than 0 to 5 lands here and launches AddPhotoCoroutine for this
            // fragment through zp.g_2.b.
            zp.g_2.b(
                androidx.lifecycle.l0_2.a(tt),
                null,
                null,
                AddPhotoCoroutine(tt, null),
                3,
            )
            Unit
        }
    }
}
