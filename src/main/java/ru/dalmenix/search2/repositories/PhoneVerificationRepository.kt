/*
 * Drives phone verification through PostUserPhonesCommand. requestCodeMethods asks which code
 * methods are available and how long to wait. requestPhoneCode sends the chosen methods, then
 * saves the receive-call details, request time, timeout, registration method and phone through
 * ChangePhoneDao. It also writes the phone into the current user's profile. formatPhoneNumber
 * prefixes the stored country code.
 */
package ru.dalmenix.search2.repositories

import java.util.concurrent.TimeUnit
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.PostUserPhonesCommand
import ru.dalmenix.search2.dao.ChangePhoneDao
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.CodeMethods

class PhoneVerificationRepository(
    val client: CoreTaborClient,
    val changePhoneDao: ChangePhoneDao,
    val profileDao: ProfileDao,
    val clock: AuthorizationRepository
) {
    /**
     * Called once per code request to stamp the saved request time.
     */
    val timeProvider: (() -> Long) = { System.currentTimeMillis() }

    suspend fun requestPhoneCode(phone: String, formattedPhone: String, type: Int, userId: Long, code: CodeMethods) {
        val command = PostUserPhonesCommand(phone, formattedPhone, type, userId, code.methods)
        client.requestSuspend(this, command)

        val receiveCallRequestId = command.receiveCallRequestId
        val receiveCallPhone = command.receiveCallPhone

        changePhoneDao.saveReceiveCall(receiveCallRequestId, receiveCallPhone)
        // Keyed by the clock field's currentUserId, not by the userId argument.
        changePhoneDao.saveCodeRequestTime(clock.currentUserId, timeProvider())
        changePhoneDao.saveWaitTimeout(code.waitTimeoutSec, clock.currentUserId)
        changePhoneDao.saveRegMethod(command.regMethod)
        changePhoneDao.savePhone(formattedPhone)

        val profileData = profileDao.getProfile(clock.currentUserId)
        // Written without a plus sign: country code 7 and phone 9001234567 give 79001234567.
        profileData.profileInfo.phone = formatPhoneNumber(formattedPhone, false)
        profileDao.updateProfile(profileData)
    }

    suspend fun requestCodeMethods(phone: String, type: Int, userId: Long): CodeMethods {
        val command = PostUserPhonesCommand(phone, null, type, userId, null)
        client.requestSuspend(this, command)
        return CodeMethods(command.availableRegMethods, command.waitTimeoutSec)
    }

    /**
     * The default phone is read from the DAO on each call that omits it.
     */
    fun formatPhoneNumber(phone: String = changePhoneDao.getPhone(), includeCountryCode: Boolean = true): String {
        val countryCode = changePhoneDao.getCountryCode()
        // A zero country code adds nothing. Otherwise 7 becomes +7 when includeCountryCode is
        // true, or plain 7 when it is false.
        val result = if (countryCode == 0) "" else (if (includeCountryCode) "+$countryCode" else countryCode.toString())
        return result + phone
    }

    companion object {
        val DAY_MILLIS = TimeUnit.DAYS.toMillis(1L)
    }
}
