/*
 * Supplies the photo-specific parts of the generic ComplaintDialog: a localized title and the set
 * of photo complaint reasons the user can pick from.
 */
package ru.dalmenix.search2.activities.photoviewer

import androidx.compose.runtime.internal.StabilityInferred

import ru.dalmenix.search.R
import ru.dalmenix.search2.dao.PhotoComplaintReason
import ru.dalmenix.search2.dialogs.ComplaintDialog

@StabilityInferred(parameters = 0)
class PhotoComplaintDialog : ComplaintDialog<PhotoComplaintReason>() {

    override fun getDialogTitle(): String {
        return getString(R.string.dialog_photo_complaint_dialog_title)
    }

    /**
     * Registers five reasons in the order listed. Each one ties a radio button id and a label
     * string to the PhotoComplaintReason value it stands for.
     */
    override fun onCreateComplaints(complaintsHolder: ComplaintDialog<PhotoComplaintReason>.ComplaintsHolder) {
        complaintsHolder.addComplaint(R.id.photoComplaintSpamRadio, R.string.dialog_photo_complaint_spam, PhotoComplaintReason.Spam)
        complaintsHolder.addComplaint(R.id.photoComplaintAlienRadio, R.string.dialog_photo_complaint_alien, PhotoComplaintReason.Alien)
        complaintsHolder.addComplaint(R.id.photoComplaintAdultRadio, R.string.dialog_photo_complaint_adult, PhotoComplaintReason.Adult)
        complaintsHolder.addComplaint(R.id.photoComplaintViolenceRadio, R.string.dialog_photo_complaint_violence, PhotoComplaintReason.Violence)
        complaintsHolder.addComplaint(R.id.photoComplaintAbuseRadio, R.string.dialog_photo_complaint_abuse, PhotoComplaintReason.Abuse)
    }
}
