/*
 * Continues a pending method choice: the picked method is applied to the offered code methods
 * through only, and sendPhoneCode sends the stored pending request with the result.
 */
package ru.dalmenix.search2.activities.restorepassword2

import ru.dalmenix.search2.data.enums.RegMethod

internal suspend fun RestorePasswordViewModel2.selectCodeMethod(
    choice: RestorePasswordViewModel2.MethodsChoice,
    method: RegMethod,
) {
    sendPhoneCode(
        request = choice.pendingRequest,
        codeMethods = choice.codeMethods.only(method),
    )
}
