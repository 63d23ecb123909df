package ru.dalmenix.search2.dialogs

import app.dialog.ReasonPickerDialog
import java.io.Serializable

/**
 * A complaint dialog with a title: the reasons of [onCreateComplaints] are offered as in
 * [ReasonPickerDialog], which also sends the chosen reason and comment.
 */
abstract class ComplaintDialog<T : Serializable> : ReasonPickerDialog<T>() {

    inner class ComplaintsHolder(private val options: ReasonPickerDialog<T>.Options) {
        fun addComplaint(radioId: Int, labelRes: Int, reason: T) {
            options.add(radioId, labelRes, reason)
        }
    }

    abstract override fun getDialogTitle(): String

    abstract fun onCreateComplaints(complaintsHolder: ComplaintsHolder)

    override fun populateReasons(options: ReasonPickerDialog<T>.Options) {
        onCreateComplaints(ComplaintsHolder(options))
    }
}
