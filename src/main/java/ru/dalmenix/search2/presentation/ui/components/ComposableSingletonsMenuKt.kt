/*
 * Shows a more-button aligned to the end of a full-width box. The button gets four menu actions
 * with hard-coded labels, null as their second value and handlers that do nothing. lambda2 puts
 * that content in a Surface inside a box that fills the available space.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.dalmenix.search2.presentation.ui.ActionItem

object ComposableSingletonsMenuKt {
    // The menu button is called through its compiled form with explicit composer and changed flags.
    val lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            // The list order sets the order in which actions reach moreButton. The last label is
            // much longer than the other three.
            ButtonsKt.moreButton(
                listOf(
                    ActionItem("Добавить в игнор", null, {}),
                    ActionItem("Пожаловаться", null, {}),
                    ActionItem("Подарить VIP", null, {}),
                    ActionItem("Длинный текст пункта меню, и ещё текст", null, {})
                ),
                currentComposer,
                8
            )
        }
    }

    val lambda2: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            // The Surface colour is read from the current MaterialTheme colors, so it follows
            // whichever theme surrounds this block.
            Surface(color = MaterialTheme.colors.j(), content = lambda1)
        }
    }
}
