/*
 * Holds one composable lambda that draws a ModernDialogSurface inside a Box padded by 32 dp. The
 * surface gets an info dialog built by wrapping a DialogVO in DialogDataVO.InfoDialogVO. The
 * getter reads the private field on each call, so it does not depend on declaration order.
 */
package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.DialogVO

// Composable lambda shared by the modern dialog preview.
@Suppress("UNCHECKED_CAST")
public object `ComposableSingletons$Dialogs_v2Kt` {
  private val lambda1931969204 = composableLambdaInstance(1931969204, false) @Composable {
    Box(
      modifier = Modifier.padding(32.dp),
      contentAlignment = Alignment.TopStart,
    ) {
      ModernDialogSurface(
        dialog = DialogDataVO.InfoDialogVO(
          dialog = DialogVO(
            title = stringResource(R.string.create_post_rules_title),
            text = stringResource(R.string.create_post_rules_short),
            icon = R.drawable.pic_dialog_secure,
            positiveText = "Удалить",
            onPositiveCallback = {},
            neutralText = "Потом",
            onNeutralCallback = {},
          )
        )
      )
    }
  } as (@Composable () -> Unit)

  internal val `lambda$1931969204`: @Composable () -> Unit
    get() = `ComposableSingletons$Dialogs_v2Kt`.lambda1931969204
}
