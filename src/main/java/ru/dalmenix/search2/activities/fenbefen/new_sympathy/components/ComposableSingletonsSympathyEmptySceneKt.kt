/*
 * Holds a composable lambda that fills the available space with SympathyEmptyScene, passing three
 * localized strings and an empty onClick.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search.R

internal object `ComposableSingletons$SympathyEmptySceneKt` {

    internal val `lambda$1175306463`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1175306463,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            // stringResource is called inside the body, so the texts follow the current locale and
            // configuration each time the body runs rather than being fixed when the lambda is
            // created.
            SympathyEmptyScene(
                modifier = Modifier.fillMaxSize(),
                emptyMutualsText = stringResource(R.string.fenbefen_empty_mutuals),
                firstStepText = stringResource(R.string.fenbefen_first_step),
                openSwipesButtonText = stringResource(
                    R.string.fenbefen_open_swipes
                ),
                onClick = {}
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
