package searchscreen

import service.invisible.ui.ServiceInvisibleStateUi.ServiceInvisibleAction

/**
 * Forwards the switch value. The view model calls the server and then reloads the state.
 */
internal fun ServiceInvisibleFragment.LamdaSwitch2(): (Boolean) -> Unit = { isEnabled: Boolean ->
    viewModel.dispatch(ServiceInvisibleAction.InvisibleEnabledChanged(isEnabled))
}
