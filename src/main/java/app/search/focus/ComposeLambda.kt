/*
 * Serves as a two-argument callback whose job is picked by switchIndex: 0 turns a multi-choice key
 * and an Int into an AdvancedMultiChoiceToggled action, and any other value draws the host
 * fragment's ScreenContent inside AppTheme. Both branches cast the captured fragment and both
 * arguments, so a mismatched combination throws ClassCastException.
 */
package app.search.focus

import androidx.compose.runtime.Composer
import app.base.BaseFragment
import hostscreen.ComposeHostFragment
import screens.ScreenContent
import search.filters.AdvancedMultiChoiceKey
import searchmodel.SearchMainState
import app.theme.AppTheme
/**
 * Общая лямбда: 0 — переключение варианта расширенного поиска, иначе — корневой контент экрана в теме.
 */
class ComposeLambda(private val captured: BaseFragment, private val switchIndex: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (switchIndex) {
            0 -> {
                val fragment = captured as SearchMainFragment
                val key = first as AdvancedMultiChoiceKey
                val intValue = second as Int
                fragment.getSearchViewModel().onAction(SearchMainState.Action.AdvancedMultiChoiceToggled(key, intValue))
            }
            else -> {
                val fragment = captured as ComposeHostFragment
                val composer = first as Composer
                val changed = second as Int
                // The body runs unless the low two bits of changed equal 2. For example, changed 2
                // gives 2, so Compose may skip through skipToGroupEnd, while changed 0 or 1 always
                // executes.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    AppTheme(false, null, z1.j_2.c(-1904234503, composer, ScreenContent(fragment, 1)), composer, 384, 3)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
