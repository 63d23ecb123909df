/*
 * Provides two item-content lambdas for lazy lists, each taking a zero-based index. The first
 * draws a full-width "Item n" row padded 16 dp, and the second draws a compact bare number. Both
 * add one, so index 0 is shown as 1.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsVerticalColumnScrollbarKt {
    internal val lambdaMinus1307599689: @Composable LazyItemScope.(Int) -> Unit = { index ->
        Text("Item ${index + 1}", modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp))
    }
    internal val lambdaMinus999728087: @Composable LazyItemScope.(Int) -> Unit = { index ->
        Text("${index + 1}", modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 16.dp))
    }
}
