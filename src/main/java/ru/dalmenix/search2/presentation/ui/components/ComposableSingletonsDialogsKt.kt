/*
 * Holds a single empty composable block that draws nothing when invoked.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsDialogsKt {
    val emptyContent: @Composable () -> Unit = {}
}
