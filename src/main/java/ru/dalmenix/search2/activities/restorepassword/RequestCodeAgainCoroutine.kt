/*
 * Asks again for a password restore code by phone. A get command first supplies the allowed
 * registration methods and the wait timeout, and a post command then sends the request with them.
 * On success the view model state is refreshed and published, and the timer starts. On failure
 * from either step the error goes to errors, and requestState is also cleared on error 108.
 */
package ru.dalmenix.search2.activities.restorepassword

import org.joda.time.DateTime
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByPhoneCommand

/**
 * Отправить код еще раз
 */
suspend fun RestorePasswordViewModel.requestCodeAgain() {
    // Если не можем отправлять СМС
    if (state.canSendSms == false) {
        // Only an explicit false stops here; a null canSendSms lets the request go ahead.
        return
    }

    val phone = state.phone!!
    val year = state.year!!
    val getCommand = GetRestorePasswordByPhoneCommand(
        phone,
        year
    )

    val getError = execute(getCommand, true)
    if (getError != null) {
        // При ошибке 108 сбрасываем запрос
        if (getError.hasError(108)) {
            requestState.value = null
        }

        errors.value = getError
        return
    }

    // This is built after the get command has run, because it passes on that command's
    // availableRegMethods.
    val postCommand = PostRestorePasswordByPhoneCommand(
        state.phone!!,
        state.year!!,
        state.answer,
        getCommand.availableRegMethods
    )

    val postError = execute(postCommand, true)
    if (postError == null) {
        // startWaitingTime is set to now, so waitingTime counts from this resend.
        state = state.copy(
            isCodeSent = false,
            // Время начала ожидания
            startWaitingTime = DateTime.now().millis,
            // Время ожидания
            waitingTime = getCommand.waitTimeoutSec,
            // Способ регистрации
            regMethod = postCommand.regMethod,
            // Код запроса отправки звонка
            receiveCallRequestId = postCommand.receiveCallRequestId,
            // Телефон для звонка
            receiveCallPhone = postCommand.receiveCallPhone,
            isCallReceived = false
        )
        stateChanges.value = state
        codeSent.value = null
        startTimer()
    } else {
        // При ошибке 108 сбрасываем запрос
        if (postError.hasError(108)) {
            requestState.value = null
        }

        errors.value = postError
    }
}
