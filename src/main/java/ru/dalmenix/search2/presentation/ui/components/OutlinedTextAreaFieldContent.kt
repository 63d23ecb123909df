/*
 * Captures the enabled and error flags, interaction source, colors and shape once, and on each
 * invoke passes them unchanged to TextFieldDefaults.OutlinedBorderContainerBox.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.interaction.i_2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import p.f_2

/**
 * Outlined border drawn as the container of the text area.
 */
@OptIn(ExperimentalMaterialApi::class)
private class OutlinedTextAreaFieldContent(
  private val enabled: Boolean,
  private val isError: Boolean,
  private val interactionSource: i_2,
  private val colors: TextFieldColors,
  private val shape: f_2
) {

  /**
   * As a composable operator, the instance is called like a function, and only from inside a
   * composition.
   */
  @Composable
  operator fun invoke() {
    TextFieldDefaults.OutlinedBorderContainerBox(
      enabled = enabled,
      isError = isError,
      interactionSource = interactionSource,
      colors = colors,
      shape = shape
    )
  }
}
