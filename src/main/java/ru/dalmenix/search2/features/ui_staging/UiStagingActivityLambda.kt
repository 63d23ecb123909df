/*
 * Composable entry point that only renders DrawApp.
 */
package ru.dalmenix.search2.features.ui_staging

import androidx.compose.runtime.Composable
import ru.dalmenix.search2.core_ui.screens.DrawApp

@Composable
fun UiStagingActivityLambda() {
    DrawApp()
}
