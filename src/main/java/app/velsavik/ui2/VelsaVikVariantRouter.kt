/*
 * Lets one handler class serve three callers by its kind. Kind 0 dispatches a variant selection,
 * kind 1 removes a row from a PostFragment's adapter, and any other kind stores the value in d2_2.
 */
package app.velsavik.ui2

import f3.z_2

import androidx.compose.runtime.d2_2

import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

import app.feed.post.PostFragment

/**
 * Обработчик с одним аргументом; действие выбирается по [kind].
 */
class VelsaVikVariantRouter(val kind: Int, val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Only the variant's id goes into the action.
                val variant = value as IdNameData
                (target as (VelsaVikViewModel.Action) -> Unit).invoke(VelsaVikViewModel.Action.SelectVariant(variant.id))
            }
            1 -> {
                val fragment = target as PostFragment
                // A null position leaves the adapter unchanged.
                val position = value as Int?
                if (position != null) {
                    fragment.adapter.removeItem(position)
                }
            }
            else -> (target as d2_2).setValue(value as z_2)
        }
        // Every kind returns Unit.
        return Unit
    }
}
