/*
 * Builds a Scaffold with a top bar, a navigation drawer and the main content, all driven by one
 * remembered ScaffoldState and coroutine scope that are also passed to StageTopBar. The system
 * back action first closes an open drawer, then returns to the home section through the view
 * model, and stops being intercepted once the drawer is closed on HOME.
 */
package app.ui.actions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.stage.ButtonsViewModel
import kotlinx.coroutines.launch

@Composable
fun StageScreen(viewModel: ButtonsViewModel) {

    val stageState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    // Back is handled unless the drawer is closed on the home section.
    val canExpand = remember(
        stageState.drawerState.isOpen,
        viewModel.section.value
    ) {
        if (!stageState.drawerState.isOpen && viewModel.section.value == StageSection.HOME) false else true
    }

    BackHandler(
        enabled = canExpand,
        onBack = {
            if (stageState.drawerState.isOpen) {
                // close() is a suspend call that runs while the drawer animates, so it is launched
                // in the remembered scope instead of running directly in the callback.
                scope.launch { stageState.drawerState.close() }
            } else {
                viewModel.navigateHome()
            }
        }
    )

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = stageState,
        topBar = {
            StageTopBar(
                viewModel = viewModel,
                stageState = stageState,
                scope = scope
            )
        },
        drawerContent = { StageDrawerContent() },
        drawerGesturesEnabled = true,
        drawerShape = RectangleShape,
        content = {
            ScaffoldContent(
                viewModel = viewModel
            )
        }
    )
}
