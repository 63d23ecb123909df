/*
 * Draws SectionHeader from a fixed string resource and icon resource, with no state or callbacks.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import ru.dalmenix.search.R

// Shared composable lambdas from SectionHeader.kt.
internal object `ComposableSingletons$SectionHeaderKt` {
    internal val `lambda$1043549428`: Function2<Composer, Int, Unit> = composableLambdaInstance(1043549428, false) @Composable {
        SectionHeader(
            stringRes = R.string.fenbefen_main_tab,
            iconRes = R.drawable.ic_section_main
        )
    } as Function2<Composer, Int, Unit>
}
