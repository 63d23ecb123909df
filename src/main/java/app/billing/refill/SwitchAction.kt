/*
 * One callback type serves several screens. The id picks the action, and ref is cast to the type
 * that action needs.
 */
package app.billing.refill

import app.clouds.cards.CloudsCardAction
import app.ui.state.o_2
import navigation.Navigator
import screens.ClosableScreen
import ui.NestedFragment
import yads.tq3

// shared callback class; the id selects which captured action runs
class SwitchAction(val id: Int, val ref: Any) : () -> Any? {

    /**
     * If ref does not match the type that its id expects, the cast throws. Any id outside 0 to 4
     * closes the screen.
     */
    override fun invoke(): Any? = when (id) {
        0 -> (ref as (CloudsCardAction) -> Unit).invoke(CloudsCardAction.BuyClicked)
        1 -> {
            (ref as Navigator).showFragment("DeleteProfile", true)
            Unit
        }
        2 -> (ref as o_2).e()
        3 -> tq3.L(ref as tq3)
        4 -> (ref as NestedFragment).requireParentFragment()
        else -> {
            (ref as ClosableScreen).popOrFinish()
            Unit
        }
    }
}
