/*
 * Packs several callbacks into one function object: kind picks the branch, switchValue carries the
 * target, and every branch returns Unit.
 */
package app.telretec

import app.fenbefen.model.CountryOptionUi
import app.fenbefen.model.ServiceTelreTecState.UiEvent
import features.friends.FriendsContract

// One function object for several callbacks; kind selects which one is run.
class SwitchFunction(val kind: Int, val switchValue: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Kind 0 dispatches a country choice and 1 passes the list to the nullable holder; any
        // other value, such as 5, opens a profile. A switchValue or arg of the wrong type throws.
        when (kind) {
            0 -> {
                val fragment = switchValue as ServiceTelreTecFragment
                val option = arg as CountryOptionUi
                fragment.vm.dispatch(UiEvent.CountrySelected(option.country))
            }
            1 -> {
                val state = switchValue as p1.d2_2<List<*>>?
                val list = arg as List<*>
                state?.setValue(list)
            }
            else -> {
                val function = switchValue as (Any?) -> Any?
                val id = arg as Long
                function(FriendsContract.Action.OpenProfile(id))
            }
        }
        return Unit
    }
}
