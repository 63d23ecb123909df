/*
 * Places a text area in a full-width column. lambda2 then shows that column inside a Surface that
 * fills the available space with 16.dp padding. Because lambda2 passes lambda1 as its content, any
 * edit to lambda1 appears in both.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsInputsKt {
    // The input helper is called through its compiled form with explicit composer, changed and default flags.
    val lambda1: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The text area starts with an empty string and two zero integers. Its change handler
            // ignores each new value it receives.
            InputsKt.TextArea("", 0, 0, null, { _: String -> }, currentComposer, 24582, 14)
        }
    }

    val lambda2: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize().padding(16.dp), content = lambda1)
    }
}
