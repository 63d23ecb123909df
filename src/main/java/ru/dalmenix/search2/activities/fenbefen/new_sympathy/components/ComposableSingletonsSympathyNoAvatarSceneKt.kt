/*
 * Holds one composable lambda, created once under a fixed key, that calls SympathyNoAvatarScene
 * with an empty onClick unless changed and 3 equals 2 and the composer is skipping.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$SympathyNoAvatarSceneKt` {

    internal val `lambda$1087885827`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1087885827,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            SympathyNoAvatarScene(onClick = {})
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
