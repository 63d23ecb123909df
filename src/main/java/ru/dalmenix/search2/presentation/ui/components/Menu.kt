/*
 * Renders one action entry as a dropdown menu item: an optional 24 dp icon and a 12 dp gap, then
 * the text in the theme's body style, with the whole row running the entry's action on click. The
 * previews wrap a text-only entry in the preview theme, in normal and night modes.
 */
package ru.dalmenix.search2.presentation.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.presentation.ui.ActionItem
import ru.dalmenix.search2.presentation.ui.AppTheme
import ru.dalmenix.search2.presentation.ui.ThemeUnderPreview

@Composable
fun MenuItem(data: ActionItem) {
  DropdownMenuItem(
    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 4.dp),
    content = {
      data.icon?.let {
        Icon(
          painter = it,
          contentDescription = data.text,
          modifier = Modifier.size(24.dp)
        )
        // The gap sits inside the let, so a null icon leaves the text at the 20 dp start padding.
        Spacer(modifier = Modifier.size(12.dp))
      }
      Text(
        text = data.text,
        style = AppTheme.typography.body
      )
    },
    onClick = data.action
  )
}

@Composable
private fun PreviewMenu() {
  ThemeUnderPreview {
    MenuItem(data = ActionItem(text = "Text", icon = null, action = {}))
  }
}

@Preview(name = "Light", uiMode = Configuration.UI_MODE_TYPE_NORMAL)
@Composable
private fun PreviewLight() {
  PreviewMenu()
}

/**
 * The or combines both flags, turning night mode on for this preview.
 */
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PreviewDark() {
  PreviewMenu()
}
