/*
 * Keeps one composable lambda, created once under a fixed key, that calls Counter three times in a
 * ColumnScope with the texts "8", "80" and "99+".
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$CounterKt` {

    internal val `lambda$_1327300446`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -1327300446,
        false
    ) { _: ColumnScope, composer: Composer, changed: Int ->
        if (changed and 17 != 16 || !composer.skipping) {
            Counter(count = "8")
            Counter(count = "80")
            Counter(count = "99+")
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<ColumnScope, Composer, Int, Unit>
}
