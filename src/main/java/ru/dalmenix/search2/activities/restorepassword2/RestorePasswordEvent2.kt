/*
 * Declares the closed set of events for a password-restore flow, covering screen resume and
 * navigation, country, phone or email entry, code method choice, code confirmation, new password
 * creation and the exit and limit dialogs. Events without input are data objects, and those that
 * carry input hold the value as given. Because the interface is sealed, every exhaustive when over
 * it must be updated whenever a member is added.
 */
package ru.dalmenix.search2.activities.restorepassword2

import messenger.MessengerSelectorClosing
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod

sealed interface RestorePasswordEvent2 {
    data object ActivityResumed : RestorePasswordEvent2

    data object BackClicked : RestorePasswordEvent2
    data object HelpClicked : RestorePasswordEvent2
    data object HelpDismissed : RestorePasswordEvent2
    data object CallClicked : RestorePasswordEvent2
    data object CopyCallPhoneClicked : RestorePasswordEvent2

    data object SwitchToEmailClicked : RestorePasswordEvent2
    data object SwitchToPhoneClicked : RestorePasswordEvent2
    data object NeedHelpClicked : RestorePasswordEvent2

    data object CountryAutoDetectClicked : RestorePasswordEvent2
    data object CountryPickerClicked : RestorePasswordEvent2
    data object CountryPickerDismissed : RestorePasswordEvent2
    data class CountryChanged(val country: Country) : RestorePasswordEvent2
    /**
     * Birth year is carried as raw text rather than a number, so empty or partial input can be
     * represented; nothing in this type parses or checks it.
     */
    data class BirthYearChanged(val birthYear: String) : RestorePasswordEvent2
    data class PhoneChanged(val phone: String) : RestorePasswordEvent2
    data object SubmitClicked : RestorePasswordEvent2

    data object MethodIntroDismissed : RestorePasswordEvent2
    data object MethodHelpClicked : RestorePasswordEvent2
    data object MethodHelpDismissed : RestorePasswordEvent2
    data object CodeMethodChoiceShown : RestorePasswordEvent2
    data object CodeMethodChoiceDismissed : RestorePasswordEvent2
    /**
     * Unlike CodeMethodChoiceDismissed, which carries nothing, this event passes along the
     * MessengerSelectorClosing value unchanged.
     */
    data class CodeMethodChoiceCloseStarted(val closing: MessengerSelectorClosing) : RestorePasswordEvent2
    data class CodeMethodSelected(val method: RegMethod) : RestorePasswordEvent2
    data class CodeChanged(val code: String) : RestorePasswordEvent2
    data object ConfirmCodeClicked : RestorePasswordEvent2
    data object ResendCodeClicked : RestorePasswordEvent2
    /**
     * The password and its repeat arrive as separate events with raw text, and no comparison
     * between them happens in this type.
     */
    data class NewPasswordChanged(val password: String) : RestorePasswordEvent2
    data class NewPasswordRepeatChanged(val password: String) : RestorePasswordEvent2
    data object CreateNewPasswordClicked : RestorePasswordEvent2
    data class EmailChanged(val email: String) : RestorePasswordEvent2
    /**
     * This is kept apart from PhoneChanged, so the event type alone tells which phone input
     * produced the text.
     */
    data class InternationalPhoneChanged(val phone: String) : RestorePasswordEvent2
    data object ExitDialogConfirmed : RestorePasswordEvent2
    data object ExitDialogDismissed : RestorePasswordEvent2
    data object LimitDialogDismissed : RestorePasswordEvent2
}
