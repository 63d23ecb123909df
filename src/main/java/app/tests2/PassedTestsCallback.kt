package app.tests2

import android.view.View
import androidx.viewbinding.ViewBinding
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError

/**
 * Выполняет над [target] действие, выбранное по [arity]
 */
internal class PassedTestsCallback(
    arity: Int,
    private val target: Any
) : (Any?) -> Any? {
    private val arity = arity

    override fun invoke(value: Any?): Any? {
        // Each arity fixes the types of target and value, so a mismatched pair throws
        // ClassCastException.
        return when (arity) {
            0 -> {
                val fragment = target as PassedTestsFragment
                fragment.mTransition.showFragmentError(fragment, value as TaborError)
                Unit
            }
            else -> {
                // The view must hold its binding under R.id.binding_reference, because a missing
                // tag fails the cast to ViewBinding.
                val tag = (value as View).getTag(R.id.binding_reference)
                @Suppress("UNCHECKED_CAST")
                val update = target as (ViewBinding) -> Any?
                update.invoke(tag as ViewBinding)
                Unit
            }
        }
    }
}
