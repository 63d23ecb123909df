/*
 * Supplies the complaint reasons offered when reporting a user. Each reason is registered with the
 * base picker's options as a radio button id, a label string and the ComplaintReason value it
 * stands for.
 */
package app.dialog

import ru.dalmenix.search2.dao.ComplaintReason
import mint.dating.R

class UserComplaintReasonsDialog : ReasonPickerDialog<ComplaintReason>() {
    override fun populateReasons(options: ReasonPickerDialog<ComplaintReason>.Options) {
        // Each line ties one radio id to one label string and one ComplaintReason value.
        options.add(R.id.userComplaintObsessionRadio, R.string.dialog_user_complaint_obsession, ComplaintReason.Obsession)
        options.add(R.id.userComplaintHamitRadio, R.string.dialog_user_complaint_hamit, ComplaintReason.Hamit)
        options.add(R.id.userComplaintSuggestsSexRadio, R.string.dialog_user_complaint_suggests_sex, ComplaintReason.SuggestsSex)
        options.add(R.id.userComplaintSendsAdvertisementRadio, R.string.dialog_user_complaint_sends_advertisement, ComplaintReason.SendsAdvertisement)
        options.add(R.id.userComplaintServicesForMoneyRadio, R.string.dialog_user_complaint_services_for_money, ComplaintReason.ServicesForMoney)
        options.add(R.id.userComplaintBeggingRadio, R.string.dialog_user_complaint_begging, ComplaintReason.Begging)
        options.add(R.id.photoComplaintSpamRadio, R.string.dialog_user_complaint_fraud, ComplaintReason.Fraud)
        options.add(R.id.photoComplaintAlienRadio, R.string.dialog_user_complaint_impressonating, ComplaintReason.Impressonating)
    }
}
