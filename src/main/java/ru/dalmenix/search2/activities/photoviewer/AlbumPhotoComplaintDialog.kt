/*
 * Gives the shared complaint dialog its title and four complaint choices for album photos. Each
 * choice ties a radio button id and a label string to an AlbumComplaintReason value. The base
 * ComplaintDialog calls these overrides and decides how the selected reason is used.
 */
package ru.dalmenix.search2.activities.photoviewer

import ru.dalmenix.search.R
import ru.dalmenix.search2.dao.AlbumComplaintReason
import ru.dalmenix.search2.dialogs.ComplaintDialog

class AlbumPhotoComplaintDialog : ComplaintDialog<AlbumComplaintReason>() {

    override fun getDialogTitle() = getString(R.string.dialog_photo_complaint_dialog_title)

    /**
     * Each addComplaint call links exactly one radio id, one label and one reason; they are
     * registered in the order spam, adult, violence, abuse.
     */
    override fun onCreateComplaints(complaintsHolder: ComplaintDialog<AlbumComplaintReason>.ComplaintsHolder) {
        complaintsHolder.addComplaint(
            R.id.albumPhotoComplaintSpamRadio,
            R.string.dialog_album_photo_complaint_spam,
            AlbumComplaintReason.Spam
        )

        complaintsHolder.addComplaint(
            R.id.albumPhotoComplaintAdultRadio,
            R.string.dialog_album_photo_complaint_adult,
            AlbumComplaintReason.Adult
        )

        complaintsHolder.addComplaint(
            R.id.albumPhotoComplaintViolenceRadio,
            R.string.dialog_album_photo_complaint_violence,
            AlbumComplaintReason.Violence
        )

        complaintsHolder.addComplaint(
            R.id.albumPhotoComplaintAbuseRadio,
            R.string.dialog_album_photo_complaint_abuse,
            AlbumComplaintReason.Abuse
        )
    }
}
