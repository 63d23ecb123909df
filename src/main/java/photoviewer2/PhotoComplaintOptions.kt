/*
 * Gives the photo complaint picker its five choices, including Alien, which the album variant
 * lacks. Each ties a radio button id and a label string to a PhotoComplaintReason, and
 * ReasonPickerDialog fills the Options through populateReasons.
 */
package photoviewer2

import app.dialog.ReasonPickerDialog
import ru.dalmenix.search2.dao.PhotoComplaintReason
import mint.dating.R

class PhotoComplaintOptions : ReasonPickerDialog<PhotoComplaintReason>() {
    override fun populateReasons(options: Options) {
        options.apply {
            add(R.id.photoComplaintSpamRadio, R.string.dialog_photo_complaint_spam, PhotoComplaintReason.Spam)
            add(R.id.photoComplaintAlienRadio, R.string.dialog_photo_complaint_alien, PhotoComplaintReason.Alien)
            add(R.id.photoComplaintAdultRadio, R.string.dialog_photo_complaint_adult, PhotoComplaintReason.Adult)
            add(R.id.photoComplaintViolenceRadio, R.string.dialog_photo_complaint_violence, PhotoComplaintReason.Violence)
            add(R.id.photoComplaintAbuseRadio, R.string.dialog_photo_complaint_abuse, PhotoComplaintReason.Abuse)
        }
    }
}
