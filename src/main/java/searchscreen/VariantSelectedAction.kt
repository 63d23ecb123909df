/*
 * Returns a callback that sends each chosen index to the view model as VariantSelected; the
 * reducer clamps it into range.
 */
package searchscreen

import service.invisible.ui.ServiceInvisibleStateUi.ServiceInvisibleAction

internal fun ServiceInvisibleFragment.variantSelectedAction(): (Int) -> Unit = { variantIndex: Int ->
    viewModel.dispatch(ServiceInvisibleAction.VariantSelected(variantIndex))
}
