/*
 * Renders a single SectionItem with a fixed text label inside a full-width, padded Column on the
 * theme's main background.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.theme.MainTheme

// Shared composable lambdas from SectionItem.kt.
internal object `ComposableSingletons$SectionItemKt` {
    internal val `lambda$-1623312082`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1623312082, false) @Composable {
        // The width is set before the background and padding, so the background spans the full
        // width including the 16.dp inset, and only the SectionItem is pushed inward.
        val modifier = Modifier
            .fillMaxWidth()
            .then(Modifier.background(MainTheme.colors.backgroundMain))
            .padding(16.dp)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label is a literal string, not a resource, so it does not change with the
            // locale.
            SectionItem(name = "Ищу девушку от 20 до 24 лет")
        }
    } as Function2<Composer, Int, Unit>
}
