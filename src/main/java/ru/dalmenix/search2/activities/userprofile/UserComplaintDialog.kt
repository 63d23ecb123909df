/*
 * Complaint dialog about a user. It supplies the dialog title and registers each selectable reason
 * with the holder passed in by the ComplaintDialog base class. Each reason pairs a radio button id
 * and a label string with a UserComplaintReason value.
 */
package ru.dalmenix.search2.activities.userprofile

import ru.dalmenix.search.R
import ru.dalmenix.search2.dao.UserComplaintReason
import ru.dalmenix.search2.dialogs.ComplaintDialog

class UserComplaintDialog : ComplaintDialog<UserComplaintReason>() {
    override fun getDialogTitle(): String = getString(R.string.dialog_user_complaint_dialog_title)

    /**
     * Registers eight reasons in the order of these calls. Each call links a radio id, a label
     * resource and the reason that choice stands for.
     */
    override fun onCreateComplaints(complaintsHolder: ComplaintsHolder) {
        complaintsHolder.addComplaint(R.id.userComplaintObsessionRadio, R.string.dialog_user_complaint_obsession, UserComplaintReason.Obsession)
        complaintsHolder.addComplaint(R.id.userComplaintHamitRadio, R.string.dialog_user_complaint_hamit, UserComplaintReason.Hamit)
        complaintsHolder.addComplaint(R.id.userComplaintSuggestsSexRadio, R.string.dialog_user_complaint_suggests_sex, UserComplaintReason.SuggestsSex)
        complaintsHolder.addComplaint(R.id.userComplaintSendsAdvertisementRadio, R.string.dialog_user_complaint_sends_advertisement, UserComplaintReason.SendsAdvertisement)
        complaintsHolder.addComplaint(R.id.userComplaintServicesForMoneyRadio, R.string.dialog_user_complaint_services_for_money, UserComplaintReason.ServicesForMoney)
        complaintsHolder.addComplaint(R.id.userComplaintBeggingRadio, R.string.dialog_user_complaint_begging, UserComplaintReason.Begging)
        // The last two entries use radio ids named for photo complaints, while carrying user
        // complaint labels and reasons.
        complaintsHolder.addComplaint(R.id.photoComplaintSpamRadio, R.string.dialog_user_complaint_fraud, UserComplaintReason.Fraud)
        complaintsHolder.addComplaint(R.id.photoComplaintAlienRadio, R.string.dialog_user_complaint_impressonating, UserComplaintReason.Impressonating)
    }
}
