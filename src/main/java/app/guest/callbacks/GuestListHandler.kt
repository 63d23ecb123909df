/*
 * One-argument callback that picks its body by kind. Kind 0 ignores its argument and refreshes the
 * parent's current tab, but only for an In-type guest list. Kind 1 stores the argument as the
 * password. Any other kind treats target as a Long price.
 */
package app.guest.callbacks

import app.billing.cards.FormState
import authorization3.AuthorizationViewModel
import ru.dalmenix.search2.data.enums.GuestListType

class GuestListHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { val fragment = target as GuestListFragment
            if (fragment.guestListType == GuestListType.In) {
                (fragment.getParentFragment() as? GuestsTabsFragment)?.let { parent -> parent.refreshTab(parent.getCurrentTab()) }
            }
            Unit
        }
        1 -> { val viewModel = target as AuthorizationViewModel
            viewModel.password.value = p1 as String
            Unit
        }
        else -> { val price = target as Long
            // Меняется только цена в состоянии карты, остальные поля формы остаются прежними
            (p1 as FormState).copy(cardState = p1.cardState.copy(price = price))
        }
    }
}
