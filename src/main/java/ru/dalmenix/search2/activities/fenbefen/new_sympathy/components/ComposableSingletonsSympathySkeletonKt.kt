/*
 * Holds two cooperating lambdas. The outer one opens a BoxWithConstraints and passes it the inner
 * one, which sizes SympathySkeleton tiles from maxWidth and orientation.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$SympathySkeletonKt` {

    internal val `lambda$1781555333`: Function3<BoxWithConstraintsScope, Composer, Int, Unit> = composableLambdaInstance(
        1781555333,
        false
    ) { boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int ->
        var dirty = changed
        // If the boxScope bits are unset, this adds 4 when boxScope changed and 2 otherwise. With
        // 4 added, dirty and 19 can never equal 18, so the body always runs; a skip needs the 16
        // flag plus the 2.
        if (dirty and 6 == 0) {
            dirty = dirty or if (composer.changed(boxScope)) 4 else 2
        }
        if (dirty and 19 != 18 || !composer.skipping) {
            // Three columns in landscape, two otherwise
            val columnCount = if (LocalConfiguration.current.orientation == ORIENTATION_LANDSCAPE) 3 else 2
            // 36dp is taken off the width before it is split. A 360dp portrait box gives (360 -
            // 36) / 2 = 162dp per tile, and an 800dp landscape box gives (800 - 36) / 3 ≈ 254.7dp.
            SympathySkeleton(
                side = (boxScope.maxWidth - 36.dp) / columnCount,
                columnCount = columnCount,
                showRepeat = true,
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<BoxWithConstraintsScope, Composer, Int, Unit>

    internal val `lambda$864594607`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        864594607,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            BoxWithConstraints(content = `lambda$1781555333`)
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
