/*
 * For any InputMode except None, calls focusRequester.x(true), then l2.d0_2.a(focusManager).
 */
package app.chat.ui

class ChatInputEffect(
    val inputMode: InputMode,
    val focusRequester: l2.r_2,
    val focusManager: l2.d0_2,
) {
    suspend fun run() {
        if (inputMode !is InputMode.None) {
            focusRequester.x(true)
            l2.d0_2.a(focusManager)
        }
    }
}
