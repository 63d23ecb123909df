/*
 * Keeps ready-made composable slots for the receive call form: an empty slot, a tinted 24 dp call
 * icon, and two form instances built from the same text resource.
 */
package ru.dalmenix.search2.presentation.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.ColorResources
import resources.DrawableResources
import resources.StringResources

/**
 * Shared contents of the receive call form.
 */
object ComposableSingletonsReceiveCallFormKt {
  /**
   * Draws nothing, for places where a slot must be filled but show no content.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
  }

  /**
   * The null content description makes accessibility services skip this icon.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
      Icon(
          painterResource(DrawableResources.receiveCallIcon),
          null,
          Modifier.size(24.dp),
          colorResource(ColorResources.receiveCallIconTint),
      )
  }

  /**
   * Passes isVideoCall = true, while `lambda-4` leaves that parameter at its default.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
      ReceiveCallForm(stringResource(StringResources.receiveCallText), isVideoCall = true)
  }

  internal val `lambda-4`: @Composable () -> Unit = {
      ReceiveCallForm(stringResource(StringResources.receiveCallText))
  }
}
