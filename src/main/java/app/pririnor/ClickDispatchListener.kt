/*
 * Routes view clicks by kind: kind 0 publishes the selected profile's id from GiveGiftFragment,
 * kind 1 runs a no-argument callback, and any other kind dismisses a TaborAlertDialog.
 */
package app.pririnor

import android.view.View
import ru.dalmenix.search2.dialogs.TaborAlertDialog
class ClickDispatchListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as GiveGiftFragment
                val viewModel = fragment.viewModel
                // Throws if no profile is selected yet, because selectedProfile is forced
                // non-null.
                viewModel.idEvents.setValue(viewModel.selectedProfile!!.id)
            }

            1 -> {
                val callback = target as kotlin.jvm.functions.Function0<Unit>
                callback.invoke()
            }

            else -> {
                val dialog = target as TaborAlertDialog
                dialog.dismiss()
            }
        }
    }
}
