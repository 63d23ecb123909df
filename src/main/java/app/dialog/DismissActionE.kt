/*
 * Wraps LimitDialog.dismiss as a no-argument callback.
 */
package app.dialog

class DismissActionE(private val receiver: LimitDialog) : () -> Unit {
    override fun invoke() {
        receiver.dismiss()
    }
}
