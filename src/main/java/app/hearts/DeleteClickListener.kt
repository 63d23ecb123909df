/*
 * Click handler for the delete button: it shows a confirmation dialog with the broken-heart
 * picture and the delete question and warning, and hands it a ViewTask built from code 2 and the
 * fragment's view model.
 */
package app.hearts

import android.view.View
import app.ui.util.ViewTask
import mint.dating.R

class DeleteClickListener(private val fragment: YourHeartFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.transition.showConfirmDialog(
            fragment.requireContext(),
            R.drawable.pic_heart_broken,
            fragment.getString(R.string.heart_offer_delete_approval_question),
            fragment.getString(R.string.heart_offer_delete_approval_warning),
            ViewTask(2, fragment.viewModel)
        )
    }
}
