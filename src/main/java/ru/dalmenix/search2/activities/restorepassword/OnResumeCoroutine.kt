package ru.dalmenix.search2.activities.restorepassword

/**
 * При переключении на окно восстаовления пароля обновляем данные звонка
 */
suspend fun RestorePasswordViewModel.onResume() {
    // Если можно восстановить пароль звонком
    if (state.canRestoreByReceiveCall) {
        // Call data is refreshed only when restoring by call is allowed.
        checkReceiveCall()
    }
}
