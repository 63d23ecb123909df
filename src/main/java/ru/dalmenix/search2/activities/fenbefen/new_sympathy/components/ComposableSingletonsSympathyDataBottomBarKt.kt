/*
 * Holds a composable lambda that builds bottom-bar items from every SympathyBottomBarType entry
 * and shows SympathyDataBottomBar as visible with a no-op click handler.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.SympathyBottomBarType

internal object `ComposableSingletons$SympathyDataBottomBarKt` {

    internal val `lambda$840525187`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        840525187,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            // The list is rebuilt on each run of the body, one item per enum entry in declaration
            // order. Only Mutuals is selected, and only Likes carries counter 10; every other
            // entry gets null.
            val items = SympathyBottomBarType.entries.map {
                SympathyBottomBarItem(
                    type = it,
                    selected = it == SympathyBottomBarType.Mutuals,
                    counter = if (it == SympathyBottomBarType.Likes) 10 else null
                )
            }
            SympathyDataBottomBar(
                visible = true,
                items = items,
                onItemClick = {},
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
