/*
 * Adapts a ComposableLambda into a row-scoped composable function that either runs the lambda or
 * skips its group, depending on the change bits.
 */
package app.ui.photoviewer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Forwards the button's row scope to [content].
 */
class ButtonContent(
    val content: ComposableLambda,
) : (RowScope, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        var bits = changed
        if (changed and 0x6 == 0) {
            bits = bits or if (composer.changed(scope)) 0x4 else 0x2
        }
        // Example: changed 0x10 with a scope the composer reports as unchanged gives bits 0x12.
        // Neither argument then forces execution, so the composer may skip. Any other result runs
        // content with the bits masked to 0xe.
        if (composer.shouldExecute((bits and 0x13) != 0x12, bits and 0x1)) {
            this.content.invoke(scope, composer, bits and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
