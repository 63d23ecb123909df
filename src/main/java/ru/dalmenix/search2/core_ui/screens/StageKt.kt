/*
 * Builds a staging shell that shows one UI demo screen at a time, chosen by the ScreenState in
 * UiStagingModel. Drawer items and the top bar's back button call navToScreen, and the Scaffold
 * content crossfades to the stage composable that matches the model's curScreen. A back press
 * first closes an open drawer and otherwise returns to HOME. The drawer is opened and closed in a
 * coroutine scope remembered with this composable, because the DrawerState open and close calls
 * suspend.
 */
package ru.dalmenix.search2.core_ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.MoreButton
import ru.dalmenix.search2.core_ui.components.PicButton
import ru.dalmenix.search2.core_ui.data.MenuItemVO
import ru.dalmenix.search2.core_ui.layout.TopBar
import ru.dalmenix.search2.features.ui_staging.UiStagingModel

@Composable
fun Staging(
    model: UiStagingModel = viewModel()
) {
    // Remembered across recompositions, so BackHandler and the menu button both read and change
    // the same drawer state.
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    // This scope is cancelled when Staging leaves the composition, which also cancels any drawer
    // animation still running in it.
    val scope: CoroutineScope = rememberCoroutineScope()

    // Enabled only when there is something to undo. On HOME with the drawer closed, the press goes
    // to the next back handler instead of being consumed here.
    BackHandler(
        enabled = scaffoldState.drawerState.isOpen || model.curScreen != ScreenState.HOME,
        onBack = {
            if (scaffoldState.drawerState.isOpen) {
                // close() suspends while the drawer animates, so it is launched in the scope
                // rather than called directly from the non-suspending onBack.
                scope.launch {
                    scaffoldState.drawerState.close()
                }
            } else {
                // This is reached only when the drawer is closed and the screen is not HOME,
                // because the enabled flag rules out every other case.
                model.navToScreen(to = ScreenState.HOME)
            }
        }
    )

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        drawerGesturesEnabled = true,
        topBar = {
            TopBar(
                title = when (model.curScreen) {
                    // The title is chosen by a when expression with no else branch, so adding a
                    // ScreenState value means adding a title here and a screen branch in the
                    // Crossfade below.
                    ScreenState.HOME -> "UI Stage"
                    ScreenState.BUTTONS -> "Кнопки"
                    ScreenState.BUTTONS_LEGACY -> "Кнопки XML"
                    ScreenState.DIALOGS -> "Диалоги"
                    ScreenState.IMAGES -> "Изображения"
                    ScreenState.POPUP -> "Popup Menu"
                },
                4.dp
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The Row's End arrangement pushes the overflow menu to the right edge of the
                    // bar.
                    MoreButton(
                        options = listOf(
                            MenuItemVO("Добавить в игнор", onClick = {}),
                            MenuItemVO("Пожаловаться", onClick = {}),
                            MenuItemVO("Удалить переписку", onClick = {}),
                            MenuItemVO("Подарить VIP", onClick = {}),
                            MenuItemVO("Сделать подарок", onClick = {}),
                        )
                    )
                }
                Box(contentAlignment = Alignment.TopStart) {
                    // This mirrors the BackHandler: HOME gets a drawer toggle, and every other
                    // screen gets a back arrow that returns to HOME.
                    if (model.curScreen == ScreenState.HOME) {
                        PicButton(
                            resId = R.drawable.ic_menu,
                            onClick = {
                                scope.launch {
                                    with(scaffoldState.drawerState) {
                                        // The drawer toggles on each press, so a closed drawer
                                        // opens and any other state closes it.
                                        if (isClosed) open()
                                        else close()
                                    }
                                }
                            }
                        )
                    } else {
                        PicButton(
                            resId = R.drawable.ic_back,
                            onClick = {
                                model.navToScreen(ScreenState.HOME)
                            }
                        )
                    }
                }
            }
        },
        drawerShape = RectangleShape,
        drawerContent = {
            columnLayout(
                header = "UI Stage",
                options = listOf(
                    MenuItemVO(title = "Кнопки", onClick = {
                        model.navToScreen(to = ScreenState.BUTTONS)
                    }),
                    MenuItemVO(title = "Кнопки XML", onClick = {
                        model.navToScreen(to = ScreenState.BUTTONS_LEGACY)
                    }),
                    MenuItemVO(title = "Диалоги", onClick = {
                        model.navToScreen(to = ScreenState.DIALOGS)
                    }),
                    MenuItemVO(title = "Изображения", onClick = {
                        model.navToScreen(to = ScreenState.IMAGES)
                    }),
                    MenuItemVO(title = "Popup Menu", onClick = {
                        model.navToScreen(to = ScreenState.POPUP)
                    })
                )
            )
        },
        content = { innerPadding: PaddingValues ->
            Box(Modifier.padding(innerPadding), contentAlignment = Alignment.TopStart) {
                // Crossfade is keyed on curScreen. When navToScreen changes it, the old and new
                // screens are both composed briefly while one fades out and the other fades in.
                Crossfade(targetState = model.curScreen) {
                    when (it) {
                        // HOME has no content of its own, so only the top bar and the drawer are
                        // shown.
                        ScreenState.HOME -> {

                        }
                        ScreenState.BUTTONS -> buttonStage()
                        ScreenState.DIALOGS -> dialogStage()
                        ScreenState.IMAGES -> imageStage()
                        ScreenState.POPUP -> popupStage()
                        ScreenState.BUTTONS_LEGACY -> buttonStageLegacy()
                    }
                }
            }
        }
    )
}
