/*
 * Keeps one composable lambda in an object, so every caller reuses the same instance to draw Show
 * text in row content.
 */
package ru.dalmenix.search2.activities.developer_console

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeveloperConsoleIntroMessagingTestActivity {
    // Content of the "Show" button
    val showButtonContent: @Composable RowScope.() -> Unit = {
        Text("Show")
    }
}
