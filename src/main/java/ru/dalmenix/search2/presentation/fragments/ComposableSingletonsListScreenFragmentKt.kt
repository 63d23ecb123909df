/*
 * Holds prebuilt lazy-list item bodies that each draw a ColumnProgressIndicator, usable as loading
 * rows.
 */
package ru.dalmenix.search2.presentation.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.dalmenix.search2.presentation.ui.components.ColumnProgressIndicator

/**
 * Shared list item contents that show a progress indicator.
 */
object ComposableSingletonsListScreenFragmentKt {
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
      ColumnProgressIndicator()
  }

  /**
   * Renders exactly what `lambda-1` renders, but as a separate value with its own identity.
   */
  internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
      ColumnProgressIndicator()
  }
}
