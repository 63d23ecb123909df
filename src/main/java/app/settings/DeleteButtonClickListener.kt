package app.settings

import android.view.View

/** Deletes or restores the profile, as its state asks. */
class DeleteButtonClickListener(private val fragment: DeleteProfileFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.onDeleteClick()
    }
}
