/*
 * Adapts a no-argument function call into receiver.refresh().
 */
package app.settings

class ReceiverCallReference(private val receiver: ThemeSettingsFragment) : () -> Unit {
    override fun invoke() {
        receiver.refresh()
    }
}
