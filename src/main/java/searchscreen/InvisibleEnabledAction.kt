/*
 * Returns a callback that forwards each Boolean it receives to the view model as an
 * InvisibleEnabledChanged action.
 */
package searchscreen

import service.invisible.ui.ServiceInvisibleStateUi.ServiceInvisibleAction

internal fun ServiceInvisibleFragment.invisibleEnabledAction(): (Boolean) -> Unit = { isEnabled: Boolean ->
    viewModel.dispatch(ServiceInvisibleAction.InvisibleEnabledChanged(isEnabled))
}
