/*
 * Implements a row-scoped composable body that emits no UI, shared through emptyButtonContent.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.location.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * Empty content for a button row.
 */
class ButtonContentLambda : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing is drawn either way; the branch only lets the composer skip this group when
        // allowed.
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.skipToGroupEnd()
        }
    }
}
