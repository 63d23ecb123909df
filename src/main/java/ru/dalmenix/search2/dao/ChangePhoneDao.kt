package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.utils.utils.GsonStored
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * Keeps the state of a phone change between its steps and across restarts: the new number, its
 * country code, the method the code went by, the number to call for a ReceiveCall and the wait
 * before a new code may be asked for. The request time and timeout belong to the user who asked.
 */
class ChangePhoneDao(private val sharedDataService: SharedDataService) {

    @GsonStored
    internal class ChangePhoneState {
        var phone: String = ""
        var lastDigits: String = ""
        var countryCode: Int = 0
        var regMethod: RegMethod = RegMethod.Sms
        var receiveCallRequestId: String = ""
        var receiveCallPhone: String = ""
        var userId: Long = 0L
        var codeRequestTime: Long = 0L
        var waitTimeoutSec: Int = 0
    }

    private fun load(): ChangePhoneState =
        sharedDataService.loadData(ChangePhoneState::class.java) ?: ChangePhoneState()

    @Synchronized
    private fun update(change: ChangePhoneState.() -> Unit) {
        val state = load()
        state.change()
        sharedDataService.saveData(ChangePhoneState::class.java, state)
    }

    fun savePhone(phone: String) = update { this.phone = phone }

    fun getPhone(): String = load().phone

    fun saveLastDigits(lastDigits: String) = update { this.lastDigits = lastDigits }

    fun getLastDigits(): String = load().lastDigits

    fun saveCountryCode(countryCode: Int) = update { this.countryCode = countryCode }

    fun getCountryCode(): Int = load().countryCode

    fun saveRegMethod(regMethod: RegMethod) = update { this.regMethod = regMethod }

    fun getRegMethod(): RegMethod = load().regMethod

    fun saveReceiveCall(requestId: String, phone: String) = update {
        receiveCallRequestId = requestId
        receiveCallPhone = phone
    }

    fun getReceiveCallRequestId(): String = load().receiveCallRequestId

    fun getReceiveCallPhone(): String = load().receiveCallPhone

    /** A request of another user starts that user's wait afresh. */
    fun saveCodeRequestTime(userId: Long, time: Long) = update {
        if (this.userId != userId) {
            waitTimeoutSec = 0
        }
        this.userId = userId
        codeRequestTime = time
    }

    fun saveWaitTimeout(waitTimeoutSec: Int, userId: Long) = update {
        if (this.userId == userId) {
            this.waitTimeoutSec = waitTimeoutSec
        }
    }

    /**
     * Whole seconds [userId] still has to wait at [now] before asking for a new code; 0 once the
     * wait is over or when the stored request is another user's. A request at 10:00:00 with a
     * 180 s timeout leaves 60 at 10:02:00.
     */
    fun getResendTimeout(userId: Long, now: Long): Int {
        val state = load()
        if (state.userId != userId) {
            return 0
        }
        val passedSec = (now - state.codeRequestTime) / 1000L
        return (state.waitTimeoutSec - passedSec).coerceAtLeast(0L).toInt()
    }
}
