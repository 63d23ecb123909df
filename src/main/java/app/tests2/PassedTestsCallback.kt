package app.tests2

import android.view.View
import androidx.viewbinding.ViewBinding
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import yads.o80
import yads.s80

/**
 * Выполняет над [target] действие, выбранное по [arity]
 */
internal class PassedTestsCallback(
    arity: Int,
    private val target: Any
) : (Any?) -> Any? {
    private val arity = arity

    override fun invoke(p1: Any?): Any? {
        // Each arity fixes the types of target and p1, so a mismatched pair throws
        // ClassCastException.
        return when (arity) {
            0 -> {
                val fragment = target as PassedTestsFragment
                fragment.mTransition.showFragmentError(fragment, p1 as TaborError)
                Unit
            }
            1 -> {
                // The view must hold its binding under R.id.binding_reference, because a missing
                // tag fails the cast to ViewBinding.
                val tag = (p1 as View).getTag(R.id.binding_reference)
                @Suppress("UNCHECKED_CAST")
                val update = target as (ViewBinding) -> Any?
                update.invoke(tag as ViewBinding)
                Unit
            }
            2 -> {
                val fragment = target as ChangePhoneFragment
                val enabled = p1 as Boolean
                val adapter = fragment.adapter
                adapter.enabled = enabled
                // Setting enabled alone does not redraw anything, so every row is rebound here.
                adapter.notifyDataSetChanged()
                Unit
            }
            else -> o80.a(target as s80, p1 as Throwable)
        }
    }
}
