/*
 * A no-argument action that returns at once without doing any work.
 */
package app.ui.callbacks

object NoOpCvnValueAction : () -> Unit {
    override fun invoke() {}
}
