/*
 * Keeps two composable lambdas for a menu preview. The inner one aligns a MoreButton to the end of
 * a full-width Box and passes it four MenuItemVO entries with no-op callbacks, the last one with
 * long text. The outer one fills the available size and places the inner layout top-start on a
 * Surface colored with the Material theme's primary color.
 */
package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ru.dalmenix.search2.core_ui.data.MenuItemVO

// Composable lambdas shared by the menu previews.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$MenuKt` {
  private val lambda1842295729 = composableLambdaInstance(1842295729, false) @Composable {
    Box(
      modifier = Modifier.fillMaxWidth(),
      contentAlignment = Alignment.CenterEnd,
    ) {
      // All four items share the same shape, an action label plus a callback, so adding a menu
      // entry means adding one more MenuItemVO to this list.
      MoreButton(
        items = listOf(
          MenuItemVO(
            action = "Добавить в игнор",
            onClickCallback = {},
          ),
          MenuItemVO(
            action = "Пожаловаться",
            onClickCallback = {},
          ),
          MenuItemVO(
            action = "Подарить VIP",
            onClickCallback = {},
          ),
          MenuItemVO(
            action = "Длинный текст пункта меню, и ещё текст",
            onClickCallback = {},
          )
        )
      )
    }
  } as (@Composable () -> Unit)

  private val lambda2048951919 = composableLambdaInstance(2048951919, false) @Composable {
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.TopStart,
    ) {
      // The Surface's color is read from MaterialTheme.colors at composition time. Its content is
      // the inner lambda's field, read when this body composes.
      Surface(color = MaterialTheme.colors.primary, content = `ComposableSingletons$MenuKt`.lambda1842295729)
    }
  } as (@Composable () -> Unit)

  /**
   * This stored copy is taken during object initialization, so its place after the private field
   * matters. The getter below has no such ordering need.
   */
  internal val `lambda$1842295729`: @Composable () -> Unit = `ComposableSingletons$MenuKt`.lambda1842295729

  internal val `lambda$2048951919`: @Composable () -> Unit get() = `ComposableSingletons$MenuKt`.lambda2048951919
}
