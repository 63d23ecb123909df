package app.restorepassword2

import t0.r2_2

internal class KeyboardActionsHandler(
    private val action: () -> Unit,
) : (r2_2) -> Unit {
    /**
     * The scope is ignored, so every call runs the same action.
     */
    override fun invoke(scope: r2_2) {
        action()
    }
}
