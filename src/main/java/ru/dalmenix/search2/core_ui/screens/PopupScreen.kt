/*
 * Builds a demo screen of thirty rows, where each row anchors a popup menu through
 * AnchorDialogWrapper. PopupScreen stacks the rows in a scrolling column. Each ListItemDemo gives
 * the wrapper three things: the visible row, a menu lambda that receives a dismiss callback, and
 * an empty onShow handler.
 */
package ru.dalmenix.search2.core_ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.components.MenuItem
import ru.dalmenix.search2.core_ui.components.popup.AnchorDialogWrapper
import ru.dalmenix.search2.core_ui.data.MenuItemVO

@Composable
private fun ListItemDemo(id: Int) {
    AnchorDialogWrapper(
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Item $id",
                    style = MaterialTheme.typography.subtitle1,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                )

                // Placing the divider under each row's text gives the thirty stacked rows a
                // separating line between neighbours.
                Divider()
            }
        },
        menu = { onDismiss ->
            Surface(
                shape = RoundedCornerShape(12.dp),
                elevation = 4.dp
            ) {
                // The fixed 260.dp width sets the card size, so the fillMaxWidth title centres
                // across 260.dp rather than across the screen.
                Column(modifier = Modifier.width(260.dp)) {
                    Text(
                        text = "Menu $id",
                        style = MaterialTheme.typography.h6,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                    )

                    // Every menu item just closes the popup
                    for (i in 1..5) {
                        MenuItem(MenuItemVO("Menu item $i") { onDismiss() })
                    }
                }
            }
        },
        onShow = { _: Long -> }
    )
}

@Composable
fun PopupScreen() {
    // Unlike a lazy list, this Column composes all thirty rows at once, and rememberScrollState
    // keeps the scroll offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        for (i in 1..30) {
            ListItemDemo(id = i)
        }
    }
}
