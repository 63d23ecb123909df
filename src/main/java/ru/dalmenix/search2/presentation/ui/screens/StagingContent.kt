/*
 * Draws a header bar for the screens by emitting a full-width row holding an overflow menu, and a
 * box holding one icon button. The button depends on the view model's screen state: on HOME it
 * toggles the scaffold's drawer, and on any other state it shows a back icon that sets the state
 * to HOME. Drawer changes run in the supplied coroutine scope because opening and closing a
 * Compose Material drawer are suspend calls that animate. The view model, the scope and the
 * scaffold state are all passed in from outside.
 */
package ru.dalmenix.search2.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.presentation.ScreenViewModel
import ru.dalmenix.search2.presentation.ui.ActionItem
import ru.dalmenix.search2.presentation.ui.components.moreButton
import ru.dalmenix.search2.presentation.ui.components.picButton
import ud.DrawableResources

/**
 * Keeps its dependencies as fields, so the composable invoke takes no parameters and can be called
 * like a function.
 */
internal class StagingContent(
    private val model: ScreenViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) {
    @Composable
    operator fun invoke() {
        // Arrangement.End pushes the overflow button to the right edge of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // The menu gets its five labelled entries as one list, shown in the order written.
            moreButton(
                listOf(
                    ActionItem(
                        text = "Добавить в игнор",
                        action = {}
                    ),
                    ActionItem(
                        text = "Пожаловаться",
                        action = {}
                    ),
                    ActionItem(
                        text = "Удалить переписку",
                        action = {}
                    ),
                    ActionItem(
                        text = "Подарить VIP",
                        action = {}
                    ),
                    ActionItem(
                        text = "Сделать подарок",
                        action = {}
                    )
                )
            )
        }
        Box(
            modifier = Modifier
        ) {
            // The screen state is checked each time this composes, so exactly one of the two
            // buttons is present at a time.
            if (model.getScreenState() == ScreenState.HOME) {
                picButton(
                    id = DrawableResources.homeIcon,
                    action = {
                        // Toggles the drawer
                        scope.launch {
                            // The drawer is read when the coroutine runs, so each click acts on
                            // the drawer's current position: an open drawer closes, and otherwise
                            // it opens.
                            val drawerState = scaffoldState.drawerState
                            if (drawerState.isOpen) {
                                drawerState.close()
                            } else {
                                drawerState.open()
                            }
                        }
                    }
                )
            } else {
                // Here the trailing lambda fills the action parameter that the HOME branch passes
                // by name.
                picButton(
                    id = DrawableResources.backIcon
                ) {
                    // After the state becomes HOME, the branch above shows the drawer toggle in
                    // place of this back button.
                    model.setScreenState(ScreenState.HOME)
                }
            }
        }
    }
}
