package ru.dalmenix.search2.activities.photoviewer

import ru.dalmenix.search.R_2
import ru.dalmenix.search2.dao.AlbumComplaintReason
import ru.dalmenix.search2.dialogs.ComplaintDialog

/**
 * Each entry pairs a radio button id and its label with the reason it stands for.
 */
class AlbumPhotoComplaintDialog : ComplaintDialog<AlbumComplaintReason>() {

    override fun getDialogTitle() = getString(R_2.string.dialog_photo_complaint_dialog_title)

    override fun onCreateComplaints(complaintsHolder: ComplaintDialog<AlbumComplaintReason>.ComplaintsHolder) {
        complaintsHolder.addComplaint(
            R_2.id.albumPhotoComplaintSpamRadio,
            R_2.string.dialog_album_photo_complaint_spam,
            AlbumComplaintReason.Spam
        )

        complaintsHolder.addComplaint(
            R_2.id.albumPhotoComplaintAdultRadio,
            R_2.string.dialog_album_photo_complaint_adult,
            AlbumComplaintReason.Adult
        )

        complaintsHolder.addComplaint(
            R_2.id.albumPhotoComplaintViolenceRadio,
            R_2.string.dialog_album_photo_complaint_violence,
            AlbumComplaintReason.Violence
        )

        complaintsHolder.addComplaint(
            R_2.id.albumPhotoComplaintAbuseRadio,
            R_2.string.dialog_album_photo_complaint_abuse,
            AlbumComplaintReason.Abuse
        )
    }
}
