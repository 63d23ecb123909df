/*
 * Runs one of several unrelated actions chosen by kind, casting target to the type that kind
 * expects, so a mismatched target throws ClassCastException. Kinds 0, 2 and the fallback act for
 * their side effects and return Unit. Kind 1 returns a Boolean, and kinds 3 and 4 return whatever
 * the tq3 and um6 helpers give.
 */
package app.ui.actions

import albums.AlbumsFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.search.filter.TextFieldState
import app.search.focus.SearchMainFragment
import app.ui.buttons.ButtonsViewModel
import dialog.DialogData2
import dialog.DialogVariant
import kotlin.math.ceil
import mint.dating.R
import search.filters.SearchMainUi
import yads.tq3
import yads.um6

/** Runs the action selected by [kind] against [target]. */
class ChatSetupInvoker(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Shows a fixed sample profile dialog with a no-op main button by setting it as the view
        // model state.
        0 -> {
            val t = target as ButtonsViewModel
            val payload = DialogVariant.ProfileDialog(
                    DialogData2(
                        text = "Текстовое сообщение пользователю. Текстовое сообщение для пользователя.",
                        icon = R.drawable.ic_msg,
                        mainButtonTitle = "Подключить VIP",
                        onMainButtonClick = NoOpDefaultAction(),
                    ),
                    app.vo.ProfileVO(
                        id = 1L,
                        age = 26,
                        visibleName = "Настя",
                    ),
                )
            t.setState(payload)
            Unit
        }
        // True when the field's current snapshot text is empty.
        1 -> (target as TextFieldState).snapshot().text.isEmpty()
        2 -> {
            (target as SearchMainFragment).searchViewModel.dispatchAction(
                SearchMainUi.SearchAction.VipStubClicked,
            )
            Unit
        }
        3 -> tq3.J(target as tq3)
        4 -> um6.a(target as um6)
        else -> {
            // Any kind other than 0 to 4 lands here.
            val tt = target as AlbumsFragment
            val binding = tt.binding
            val maxRatio =
                Math.max(
                    binding.recyclerView.measuredWidth,
                    binding.recyclerView.measuredHeight,
                )
                    .toDouble()
            val minRatio =
                Math.min(
                    binding.recyclerView.measuredWidth,
                    binding.recyclerView.measuredHeight,
                )
                    .toDouble()
            // Rounds the longer side over the shorter up to a whole number of spans: 1080 by 1920
            // gives 1.78 and thus 2 spans, and a square gives 1. The recycler must already have
            // nonzero measured sides.
            val spanCount = ceil(maxRatio / minRatio).toInt()

            val context = tt.requireContext()
            binding.recyclerView.layoutManager =
                GridLayoutManager(context, spanCount)
            binding.recyclerView.adapter = tt.adapter
            Unit
        }
    }
}
