/*
 * Holds a fixed drawer body for a scaffold layout, created once and then reused.
 */
package ru.dalmenix.search2.presentation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared drawer content for the scaffold layout.
 */
object ComposableSingletonsLayoutsKt {
  /**
   * Runs in a ColumnScope, so the drawer places this padded placeholder text as a column child.
   */
  internal val drawerContent: @Composable ColumnScope.() -> Unit = {
      Text("Drawer", Modifier.padding(16.dp))
  }
}
