/*
 * Renders a vertically scrollable list of action plates, each of which asks the staging model to
 * navigate to one ScreenState. By default the model comes from viewModel(), which gives the
 * instance scoped to the current ViewModelStoreOwner; callers can pass their own instead.
 */
package ru.dalmenix.search2.core_ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.ActionPlate
import ru.dalmenix.search2.features.ui_staging.UiStagingModel

@Composable
fun HomeScreen(model: UiStagingModel = viewModel()) {
    // Remembered so the scroll position survives recomposition rather than resetting to the top.
    val scrollableState = rememberScrollState()
    // fillMaxSize plus verticalScroll lets the content run past the screen height and be scrolled,
    // with items stacked from the top-left.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollableState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every plate uses the same divider and go-to icon; only the title and target ScreenState
        // differ.
        ActionPlate(
            "Кнопки",
            showDivider = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = {
                model.navToScreen(ScreenState.BUTTONS)
            }
        )
        ActionPlate(
            "Кнопки XML",
            showDivider = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = {
                model.navToScreen(ScreenState.BUTTONS_LEGACY)
            }
        )

        ActionPlate(
            "Диалоги",
            showDivider = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = {
                model.navToScreen(ScreenState.DIALOGS)
            }
        )

        ActionPlate(
            title = "Изображения",
            showDivider = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = {
                model.navToScreen(ScreenState.IMAGES)
            }
        )

        // The final plate also shows a divider.
        ActionPlate(
            title = "Popup Menu",
            showDivider = true,
            leadingIcon = R.drawable.ic_goto,
            onClick = {
                model.navToScreen(ScreenState.POPUP)
            }
        )
    }
}
