/*
 * Builds the comment-removal confirmation as a CustomAlertDialog with a title and an inflated body
 * layout. The body's cancel view is wired to BackClickListener and its remove view to
 * ComplaintClickListener, and both listeners receive this fragment.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import mint.dating.R

/**
 * Диалог удаления комментария
 *
 */
internal class RemoveCommentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Диалог
        val dialog =
            CustomAlertDialog(requireContext())
        dialog.setTitleText(getString(R.string.remove_comment_dialog_title))

        // Тело диалога
        val inflater = LayoutInflater.from(requireContext())
        // The body is set first because the wiring below reaches its views through getBodyChild(),
        // which is asserted non-null with !!.
        dialog.setBodyView(inflater.inflate(R.layout.dialog_comment_removing, null))

        // возврат
        dialog.getBodyChild()!!.findViewById<View>(R.id.cancelView).setOnClickListener(BackClickListener(0, this))

        // Удаление
        dialog.getBodyChild()!!.findViewById<View>(R.id.removeView).setOnClickListener(ComplaintClickListener(this))

        return dialog
    }

}
