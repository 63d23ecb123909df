/*
 * Gives the album photo complaint picker its four choices. Each ties a radio button id and a label
 * string to an AlbumComplaintReason, and ReasonPickerDialog fills the Options through
 * populateReasons.
 */
package photoviewer2

import app.dialog.ReasonPickerDialog
import ru.dalmenix.search2.dao.AlbumComplaintReason
import mint.dating.R

class AlbumComplaintOptions : ReasonPickerDialog<AlbumComplaintReason>() {
    override fun populateReasons(options: Options) {
        options.apply {
            add(R.id.albumPhotoComplaintSpamRadio, R.string.dialog_album_photo_complaint_spam, AlbumComplaintReason.Spam)
            add(R.id.albumPhotoComplaintAdultRadio, R.string.dialog_album_photo_complaint_adult, AlbumComplaintReason.Adult)
            add(R.id.albumPhotoComplaintViolenceRadio, R.string.dialog_album_photo_complaint_violence, AlbumComplaintReason.Violence)
            add(R.id.albumPhotoComplaintAbuseRadio, R.string.dialog_album_photo_complaint_abuse, AlbumComplaintReason.Abuse)
        }
    }
}
