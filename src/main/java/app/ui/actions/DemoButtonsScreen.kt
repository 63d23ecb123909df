/*
 * Shows a full-size, scrollable column of five PaymentRow entries, each with a fixed title, load
 * set to true, the same ic_goto leading icon, and a click lambda that invokes one action from
 * app.ui.actions. The rows share no state, and their order below is the order they appear on
 * screen.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.stage.ButtonsViewModel
import app.ui6.PaymentRow
import mint.dating.R

@Composable
fun DemoButtonsScreen(
    viewModel: ButtonsViewModel = viewModel(),
) {
    // verticalScroll keeps the later rows reachable when the five rows are taller than the screen,
    // and rememberScrollState keeps the scroll position across recompositions.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        PaymentRow(
            title = "Кнопки",
            load = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = { app.ui.actions.MenuActionRunner() },
        )
        PaymentRow(
            title = "Кнопки XML",
            load = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = { app.ui.actions.MenuSwitchAction() },
        )
        PaymentRow(
            title = "Диалоги",
            load = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = { app.ui.actions.DeferredInit() },
        )
        PaymentRow(
            title = "Изображения",
            load = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = { app.ui.actions.ImagesModeAction() },
        )
        PaymentRow(
            title = "Popup Menu",
            load = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = { app.ui.actions.PopupActionRunner() },
        )
    }
}
