package app.dialog

import android.os.Bundle
import android.view.View
import app.links.deliverResultToParent
import mint.dating.R
import ru.dalmenix.search2.widgets.CheckBoxWidget

/**
 * The remove button of [RemoveCommentDialog]: hands the state of the complaint checkbox under
 * COMPLAINT_FLAG_EXTRA, with the dialog's own arguments under IN_ARGUMENTS_EXTRA (absent without
 * arguments), to the key the dialog was shown with, then closes it.
 */
internal class ComplaintClickListener(private val dialog: RemoveCommentDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val body = (dialog.dialog as CustomAlertDialog).getBodyChild()!!
        val result = Bundle().also {
            it.putBoolean(
                "COMPLAINT_FLAG_EXTRA",
                body.findViewById<CheckBoxWidget>(R.id.complaintFlagCheckBox).isChecked
            )
            dialog.arguments?.let { arguments -> it.putBundle("IN_ARGUMENTS_EXTRA", arguments) }
        }
        dialog.deliverResultToParent(result)
        dialog.dismiss()
    }
}
