/*
 * Supplies the composable lambdas for the staging Scaffold: a fixed drawer label and a content
 * lambda that picks a screen from ScreenState. Every enum entry has its own branch in the when, so
 * any new entry needs a branch here before it can be shown.
 */
package ru.dalmenix.search2.presentation.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import ru.dalmenix.search.databinding.UiStagingButtonsBinding

internal object ComposableSingletons {
    // Drawer content of the staging Scaffold
    val drawerContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Drawer",
            modifier = Modifier.padding(16.dp),
        )
    }

    // Content shown for the selected staging screen
    val screenContent: @Composable (ScreenState) -> Unit = { state: ScreenState ->
        when (state) {
            ScreenState.HOME -> HomeScreen()
            ScreenState.BUTTONS -> BaseButtonsScreen()
            // Inflates the XML layout through view binding and hosts it inside Compose, unlike the
            // other branches.
            ScreenState.BUTTONS_LEGACY -> AndroidViewBinding(UiStagingButtonsBinding::inflate)
            ScreenState.DIALOGS -> DialogsScreen()
            ScreenState.IMAGES -> ImagesScreen()
        }
    }
}
