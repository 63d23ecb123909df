/*
 * Holds a composable lambda that shows SympathyError with a resource-based title and message, a
 * fixed button label and an empty onClick handler.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search.R

internal object `ComposableSingletons$SympathyErrorKt` {

    /**
     * When changed and 3 equals 2 and the composer is skipping, skipToGroupEnd reuses the previous
     * output instead of calling SympathyError again.
     */
    internal val `lambda$1237471427`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1237471427,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            // Title and message both read fenbefen_cant_load, while the button uses a literal
            // rather than a resource.
            SympathyError(
                title = stringResource(R.string.fenbefen_cant_load),
                message = stringResource(R.string.fenbefen_cant_load),
                buttonText = "Обновить",
                onClick = {}
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
