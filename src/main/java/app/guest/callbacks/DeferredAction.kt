/*
 * Bundles several unrelated zero-argument callbacks into one Function0, choosing the body by kind
 * and casting target to the type that body needs. If kind and target don't match, a
 * ClassCastException is thrown when the callback is invoked. Any kind other than 0, 1 or 2 falls
 * through to the last branch.
 */
package app.guest.callbacks

import account.TransitionManager
import app.links.MainApplication2
import authorization3.AuthorizationViewModel
import mint.dating.R
import yads.nq0

class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> { val fragment = target as GuestListFragment
            val thisRef = GuestListFragment.delegatedProperties[0]
            (fragment.transition.getValue(thisRef) as TransitionManager).openVipPurchase(fragment.requireActivity())
            Unit
        }
        // This branch returns the string array, while kinds 0 and 2 return Unit.
        1 -> (target as MainApplication2).getResources().getStringArray(R.array.forbiddenUserNames)
        2 -> { val viewModel = target as AuthorizationViewModel
            viewModel.behaviorSession.h()
            Unit
        }
        else -> nq0.h(target as nq0)
    }
}
