/*
 * Passes checked to onChanged only when enabled is true.
 */
package app.chat

suspend fun notifyBooleanCoroutine(
    enabled: Boolean,
    onChanged: (Boolean) -> Unit,
    checked: Boolean,
) {
    if (enabled) {
        onChanged(checked)
    }
}
