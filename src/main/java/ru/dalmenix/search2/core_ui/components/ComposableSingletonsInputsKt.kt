/*
 * Opts the whole file into the experimental foundation API and holds two composable lambdas for a
 * text input preview. The inner one puts a TextArea with empty text and a no-op onSelect into a
 * full-width Column. The outer one uses that Column as the content of a Surface that fills the
 * available size and is padded by 16 dp.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambdas shared by the input previews.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$InputsKt` {
  private val lambda1406886083 = composableLambdaInstance(1406886083, false) @Composable {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      TextArea(text = "", onSelect = {})
    }
  } as (@Composable () -> Unit)

  private val lambda822616455 = composableLambdaInstance(822616455, false) @Composable {
    // The inner lambda is read from its field when this body composes, so the object is fully
    // built by then.
    Surface(
      modifier = Modifier
        .fillMaxSize()
        .padding(16.dp),
      content = `ComposableSingletons$InputsKt`.lambda1406886083,
    )
  } as (@Composable () -> Unit)

  /**
   * This stored copy is taken at object initialization, so it has to stay after the private field
   * it reads. The outer lambda below is exposed through a getter instead and has no such ordering
   * need.
   */
  internal val `lambda$1406886083`: @Composable () -> Unit = `ComposableSingletons$InputsKt`.lambda1406886083

  internal val `lambda$822616455`: @Composable () -> Unit
    get() = `ComposableSingletons$InputsKt`.lambda822616455
}
