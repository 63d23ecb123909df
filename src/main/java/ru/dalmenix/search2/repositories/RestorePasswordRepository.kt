package ru.dalmenix.search2.repositories

import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlin.math.max
import links.requestSuspend
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.IpToCountryCommand
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByEmailCommand
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByPhoneCommand
import ru.dalmenix.search2.client.commands.restore.PutRestorePasswordByEmailCommand
import ru.dalmenix.search2.client.commands.restore.PutRestorePasswordByPhoneCommand
import ru.dalmenix.search2.data.CodeMethods
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.utils.utils.SharedDataService
import ru.dalmenix.search2.widgets.CountryDictionary

/**
 * The password restore of the restore screens: by phone (the account's phone and the owner's birth
 * year, a code sent by the method the server picks, or a call the user makes) or by e-mail (a code
 * sent there), then a new password with the confirmed code. Every server step answers with a
 * result type; errors come back inside it rather than thrown. The screen keeps its progress in
 * [sharedDataService] as a [PersistentState].
 */
class RestorePasswordRepository(
    private val client: CoreTaborClient,
    val sharedDataService: SharedDataService,
) {
    val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /** The current time in milliseconds; the countdowns of the code screens are measured with it. */
    val clock: () -> Long = System::currentTimeMillis

    enum class PhoneError { Empty, Invalid }

    enum class BirthYearError { Empty, Invalid }

    enum class EmailError { Empty }

    enum class PasswordError { EmptyPassword, EmptyRepeatPassword, NotEquals, Invalid }

    /** The screen a stored restore resumes on. */
    enum class PersistentScreen { Phone, Email, EmailCode, EnterCode, ReceiveCall, NewPassword }

    /**
     * A checked phone form: [localPhone] is the national number, [phone] the full number with the
     * country's calling code.
     */
    data class PhoneRestoreInput(
        val country: Country,
        val localPhone: String,
        val phone: String,
        val birthYear: Int,
    )

    data class EmailRestoreInput(val email: String)

    /** A checked e-mail form: the input when it passed, else the error. */
    data class EmailValidation(val input: EmailRestoreInput?, val error: EmailError?)

    /** A number typed in international form, split into its country and national number. */
    data class ParsedPhone(val country: Country, val phone: String)

    /**
     * A restore by phone under way: how the code was sent, how long to wait before asking again,
     * and for a ReceiveCall the number to call and the request the call confirms.
     */
    data class PhoneRestoreSession(
        val input: PhoneRestoreInput,
        val answer: String?,
        val regMethod: RegMethod,
        val waitTimeoutSec: Int,
        val receiveCallRequestId: String,
        val receiveCallPhone: String,
    )

    /** A restore by e-mail under way, with the wait before a new code may be asked for. */
    data class EmailRestoreSession(
        val input: EmailRestoreInput,
        val waitTimeoutSec: Int,
    )

    /** What the restore screens keep between starts. */
    data class PersistentState(
        val screen: PersistentScreen = PersistentScreen.Phone,
        val country: Country = Country.Russia,
        val autoDetectedCountry: Country = Country.Russia,
        val isCountrySelectedByUser: Boolean = false,
        val phone: String = "",
        val birthYear: String = "",
        val email: String = "",
        val phoneRestoreSession: PhoneRestoreSession? = null,
        val emailRestoreSession: EmailRestoreSession? = null,
        val code: String = "",
        val confirmedCode: String? = null,
        val codeAttemptsLocked: Boolean = false,
        val resendStartedAtMs: Long? = null,
        val resendTimeoutSec: Int = 0,
        val receiveCallExpired: Boolean = false,
        val receiveCallErrorText: String? = null,
        val newPassword: String = "",
        val newPasswordRepeat: String = "",
        val methodIntroMethod: RegMethod? = null,
    )

    sealed interface StartResult {
        data class Started(val session: PhoneRestoreSession) : StartResult
        data class Failed(val error: TaborError) : StartResult
    }

    sealed interface PhoneRequestResult {
        /** The call is still awaited. */
        data object Sent : PhoneRequestResult

        /** The call was not made in time; the restore starts over from the phone form. */
        data object Reset : PhoneRequestResult

        data class Message(val text: String) : PhoneRequestResult
        data class Failed(val error: TaborError) : PhoneRequestResult
    }

    sealed interface EmailRestoreResult {
        data class Started(val session: EmailRestoreSession) : EmailRestoreResult
        data class Failed(val error: TaborError) : EmailRestoreResult
    }

    sealed interface CodeCheckResult {
        data class Confirmed(val confirmedCode: String) : CodeCheckResult
        data class Failed(val error: TaborError) : CodeCheckResult
    }

    sealed interface EmailCodeResult {
        data object Success : EmailCodeResult
        data class Failed(val error: TaborError) : EmailCodeResult
    }

    sealed interface PhoneCodeResult {
        data object Success : PhoneCodeResult
        data class Failed(val error: TaborError) : PhoneCodeResult
    }

    /** The country of the device's IP address, or null when the server could not tell. */
    suspend fun detectCountry(): Country? = try {
        client.requestSuspend(this, IpToCountryCommand()).country
    } catch (e: TaborErrorException) {
        null
    }

    /**
     * The ways the server offers to send a code for [input]. When it can't be asked, no method is
     * named and the server picks one when the code is requested.
     */
    suspend fun getCodeMethods(input: PhoneRestoreInput): CodeMethods = try {
        val command = client.requestSuspend(this, GetRestorePasswordByPhoneCommand(input.phone, input.birthYear))
        CodeMethods(command.availableRegMethods.toSet(), command.waitTimeoutSec)
    } catch (e: TaborErrorException) {
        CodeMethods(emptySet(), 0)
    }

    /** Asks for a code for [input] by one of [codeMethods]; [answer] answers the security question. */
    suspend fun startRestore(input: PhoneRestoreInput, answer: String?, codeMethods: CodeMethods): StartResult = try {
        val command = client.requestSuspend(
            this,
            PostRestorePasswordByPhoneCommand(input.phone, input.birthYear, answer, codeMethods.methods)
        )
        StartResult.Started(
            PhoneRestoreSession(
                input,
                answer,
                command.regMethod,
                codeMethods.waitTimeoutSec,
                command.receiveCallRequestId,
                command.receiveCallPhone,
            )
        )
    } catch (e: TaborErrorException) {
        StartResult.Failed(TaborError.wrap(e))
    }

    /**
     * Asks whether the user's call of a ReceiveCall session has come: 113 means it is still
     * awaited, 114 that it expired; another error with text is shown as it is.
     */
    suspend fun requestPhoneRestore(session: PhoneRestoreSession): PhoneRequestResult = try {
        client.requestSuspend(
            this,
            PutRestorePasswordByPhoneCommand(
                session.input.phone,
                session.input.birthYear,
                session.receiveCallRequestId,
                null,
                session.answer,
                session.regMethod,
            )
        )
        PhoneRequestResult.Sent
    } catch (e: TaborErrorException) {
        val error = TaborError.wrap(e)
        when {
            error.hasError(113) -> PhoneRequestResult.Sent
            error.hasError(114) -> PhoneRequestResult.Reset
            error.hasDisplayableText() -> PhoneRequestResult.Message(error.firstErrorText)
            else -> PhoneRequestResult.Failed(error)
        }
    }

    suspend fun startEmailRestore(input: EmailRestoreInput): EmailRestoreResult = try {
        val command = client.requestSuspend(this, PostRestorePasswordByEmailCommand(input.email))
        EmailRestoreResult.Started(EmailRestoreSession(input, command.waitTimeoutSec))
    } catch (e: TaborErrorException) {
        EmailRestoreResult.Failed(TaborError.wrap(e))
    }

    /** Asks for a new code for the same e-mail. */
    suspend fun resendEmail(session: EmailRestoreSession): EmailRestoreResult = startEmailRestore(session.input)

    suspend fun confirmPhoneCode(session: PhoneRestoreSession, code: String): CodeCheckResult = try {
        client.requestSuspend(
            this,
            PutRestorePasswordByPhoneCommand(
                session.input.phone,
                session.input.birthYear,
                code,
                null,
                session.answer,
                session.regMethod,
            )
        )
        CodeCheckResult.Confirmed(code)
    } catch (e: TaborErrorException) {
        CodeCheckResult.Failed(TaborError.wrap(e))
    }

    suspend fun confirmEmailCode(session: EmailRestoreSession, code: String): CodeCheckResult = try {
        client.requestSuspend(this, PutRestorePasswordByEmailCommand(session.input.email, code))
        CodeCheckResult.Confirmed(code)
    } catch (e: TaborErrorException) {
        CodeCheckResult.Failed(TaborError.wrap(e))
    }

    /** Sets [password] with the [code] the e-mail step confirmed. */
    suspend fun submitEmailPassword(session: EmailRestoreSession, code: String, password: String): EmailCodeResult = try {
        client.requestSuspend(this, PutRestorePasswordByEmailCommand(session.input.email, code, password))
        EmailCodeResult.Success
    } catch (e: TaborErrorException) {
        EmailCodeResult.Failed(TaborError.wrap(e))
    }

    /** Sets [password] with the [code] the phone step confirmed. */
    suspend fun submitPhonePassword(session: PhoneRestoreSession, code: String, password: String): PhoneCodeResult = try {
        client.requestSuspend(
            this,
            PutRestorePasswordByPhoneCommand(
                session.input.phone,
                session.input.birthYear,
                code,
                password,
                session.answer,
                session.regMethod,
            )
        )
        PhoneCodeResult.Success
    } catch (e: TaborErrorException) {
        PhoneCodeResult.Failed(TaborError.wrap(e))
    }

    /**
     * Whole seconds left of a [timeoutSec] wait that started at [startedAtMs], rounded up; 0 when
     * no wait was started or it is over.
     */
    fun remainingSeconds(startedAtMs: Long?, timeoutSec: Int): Int {
        if (startedAtMs == null) return 0
        val leftMs = startedAtMs + timeoutSec * 1000L - clock()
        return max(0L, (leftMs + 999) / 1000).toInt()
    }

    companion object {
        /** Any national number of 4 to 15 digits, for countries without a known format. */
        private val ANY_FORMAT = CountryDictionary.PhoneFormat(code = "", phone = "", lengthMin = 4, lengthMax = 15)

        /** The calling code and national number lengths of [country]. */
        @JvmStatic
        fun phoneFormat(country: Country): CountryDictionary.PhoneFormat =
            CountryDictionary.countryToPhoneFormat[country] ?: ANY_FORMAT

        /**
         * The national number in [phone]: its digits, without the country's calling code when the
         * digits are longer than a national number and start with it. "+7 (900) 123-45-67" in
         * Russia gives "9001234567".
         */
        @JvmStatic
        fun normalizeLocalPhone(country: Country, phone: String): String {
            val digits = phone.filter(Char::isDigit)
            val format = phoneFormat(country)
            return if (format.code.isNotEmpty() && digits.length > format.lengthRange.last && digits.startsWith(format.code)) {
                digits.drop(format.code.length)
            } else {
                digits
            }
        }
    }
}
