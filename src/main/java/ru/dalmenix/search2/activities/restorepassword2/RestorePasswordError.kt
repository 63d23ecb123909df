/*
 * Lists the password-restore error kinds. Only Server carries data, its message text.
 */
package ru.dalmenix.search2.activities.restorepassword2

sealed interface RestorePasswordError {
    data class Server(val text: String) : RestorePasswordError
    data object Empty : RestorePasswordError
    data object Invalid : RestorePasswordError
    data object Incomplete : RestorePasswordError
    data object MaxTries : RestorePasswordError
}
