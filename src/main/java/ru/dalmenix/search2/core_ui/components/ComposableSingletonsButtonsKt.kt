/*
 * Holds two preview layouts as composable lambdas in the vals of one object, so each is created
 * once, when the object is first used, and every composition that reads it reuses the same
 * instance. The inner layout puts a row of two LinkButtons above two PicButtons. The outer one
 * wraps that layout in a Surface. Getters expose both, and they read the private fields each time
 * they are called.
 */
package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import ru.dalmenix.search.R

// Composable lambdas shared by the button previews.
@Suppress("UNCHECKED_CAST")
public object `ComposableSingletons$ButtonsKt` {
  /**
   * Key -1377727967 goes to composableLambdaInstance with tracked set to false. The column padding
   * comes from dimension resources that are resolved during composition.
   */
  private val lambda1377727967 = composableLambdaInstance(-1377727967, false) @Composable {
    Column(
      modifier = Modifier.padding(vertical = dimensionResource(R.dimen.activity_vertical_margin), horizontal = dimensionResource(R.dimen.activity_horizontal_margin)),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        LinkButton(
          text = "Link button",
          underline = false,
          onClick = {},
        )
        // "DONE" is passed positionally, so it fills LinkButton's first parameter. This call also
        // sets underline and selection, which the call above leaves out or turns off.
        LinkButton(
          "DONE",
          underline = true,
          isSelected = true,
          onClick = {},
        )
      }
      PicButton(
        picResId = R.drawable.ic_messages,
        titleResId = R.string.ads_label,
        counter = 188,
        onClick = {},
      )
      // This call differs from the one above only by passing isSelected = false explicitly. The
      // first call takes whatever default PicButton declares.
      PicButton(
        picResId = R.drawable.ic_messages,
        titleResId = R.string.ads_label,
        isSelected = false,
        counter = 188,
        onClick = {},
      )
    }
  } as (@Composable () -> Unit)

  private val lambda1317517083 = composableLambdaInstance(-1317517083, false) @Composable {
    // The inner layout is read from its field when this body composes, not when this field is
    // built. By then the whole object has been initialized.
    Surface(content = `ComposableSingletons$ButtonsKt`.lambda1377727967)
  } as (@Composable () -> Unit)

  internal val `lambda$_1377727967`: @Composable () -> Unit
    get() = `ComposableSingletons$ButtonsKt`.lambda1377727967

  internal val `lambda$_1317517083`: @Composable () -> Unit
    get() = `ComposableSingletons$ButtonsKt`.lambda1317517083
}
