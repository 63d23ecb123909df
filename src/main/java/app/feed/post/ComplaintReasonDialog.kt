/*
 * Supplies the post complaint picker's choices: spam, another person's photo, adult photo,
 * extremism and insult. Each option joins a radio button id, its label string and the
 * ComplaintReason it stands for. A new reason needs its own radio id, label and ComplaintReason
 * value in one more add call.
 */
package app.feed.post

import app.dialog.ReasonPickerDialog
import mint.dating.R
import ru.dalmenix.search2.dao.ComplaintReason

class ComplaintReasonDialog : ReasonPickerDialog<ComplaintReason>() {
    override fun populateReasons(options: ReasonPickerDialog<ComplaintReason>.Options) {
        options.add(R.id.postComplaintSpamRadio, R.string.feeds_post_complain_spam, ComplaintReason.Spam)
        options.add(R.id.postComplaintAlienPhotoRadio, R.string.feeds_post_complain_alien_photo, ComplaintReason.AlienPhoto)
        options.add(R.id.postComplaintAdultPhotoRadio, R.string.feeds_post_complain_adult_photo, ComplaintReason.AdultPhoto)
        options.add(R.id.postComplaintExtremismRadio, R.string.feeds_post_complain_extremism, ComplaintReason.Extremism)
        options.add(R.id.postComplaintInsultRadio, R.string.feeds_post_complain_insult, ComplaintReason.Insult)
    }
}
