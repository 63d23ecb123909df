package messenger

/**
 * Flow in which the messenger selector (the choice of how the code is sent) was shown.
 */
enum class MessengerSelectorScenario {
    Registration,
    PasswordRecovery,
    ChangePhone,
}
