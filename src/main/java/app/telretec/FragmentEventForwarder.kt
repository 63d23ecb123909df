/*
 * Turns a picked age-group option into an AgeGroupSelected event on the fragment's view model.
 */
package app.telretec

import app.fenbefen.model.AgeGroupOptionUi
import app.fenbefen.model.ServiceTelreTecState.UiEvent

class FragmentEventForwarder(val fragment: ServiceTelreTecFragment) : (AgeGroupOptionUi) -> Unit {
    override fun invoke(option: AgeGroupOptionUi) {
        fragment.vm.dispatch(UiEvent.AgeGroupSelected(option.ageGroup))
    }
}
