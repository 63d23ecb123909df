/*
 * Builds a Material 3 button showcase as a composable lambda in an object field, created once and
 * shared by every reader. One column lists primary, tonal, outlined and link buttons in several
 * sizes and styles. Spacers separate them, each as tall as the vertical margin that also pads the
 * column. Two rows follow: one mixes a weighted primary button with icon buttons, the other holds
 * a pair of polling buttons. A second field holds an empty RowScope content lambda, and getters
 * expose both fields.
 */
package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R

// Composable lambdas shared by the Material 3 button previews.
@Suppress("UNCHECKED_CAST")
public object `ComposableSingletons$Buttons_m3Kt` {
  /**
   * This lambda takes the RowScope receiver and emits nothing, so a Row given it as content lays
   * out no children.
   */
  private val lambda806310832 = composableLambdaInstance(-806310832, false) @Composable { _: RowScope ->
  } as (@Composable RowScope.() -> Unit)

  private val lambda1337482140 = composableLambdaInstance(-1337482140, false) @Composable {
    Column(
      modifier = Modifier.padding(vertical = dimensionResource(R.dimen.activity_vertical_margin), horizontal = dimensionResource(R.dimen.activity_horizontal_margin)),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // A long label is paired with singleLine = false and size S. The XL call further down uses
      // the same pairing with mixed-case Cyrillic text.
      PrimaryButton(text = "Primary long text and more, and more", size = ButtonSize.S, singleLine = false, onClick = {})
      Spacer(Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
      // The danger and brand buttons pass no size, so they use whatever size PrimaryButton
      // defaults to.
      PrimaryButton(text = "Danger", onClick = {}, style = ButtonStyle.DANGER)
      Spacer(Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
      PrimaryButton(text = "Brand", onClick = {}, style = ButtonStyle.BRAND)
      Spacer(Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
      TonalButton(text = "Tonal primary", size = ButtonSize.XS, onClick = {})
      Spacer(Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
      OutlinedButton(text = "Tonal primary", size = ButtonSize.XS, onClick = {})
      Spacer(Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
      // This is the same pair of LinkButtons as in the older button preview, placed side by side
      // with no spacing between them.
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        LinkButton(
          text = "Link button",
          underline = false,
          onClick = {},
        )
        LinkButton(
          "DONE",
          underline = true,
          isSelected = true,
          onClick = {},
        )
      }
      Spacer(Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
      PrimaryButton(text = "ТЕКСТ НА КНОПКЕ, Текст на кнопке, текст на кнопке", onClick = {}, size = ButtonSize.XL, singleLine = false)
      Spacer(Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
      // Four children with spacedBy(10.dp) leave three 10 dp gaps, 30 dp in all. weight(1F) then
      // gives the PrimaryButton all the width left after the three icon buttons take their own
      // size.
      Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        PrimaryButton(modifier = Modifier.weight(1F), text = "Button", onClick = {})
        TonalIconButton(icon = painterResource(R.drawable.ic_ok), onClick = {})
        TonalIconButton(icon = painterResource(R.drawable.ic_vk), onClick = {}, style = ButtonStyle.BRAND)
        // Only this icon button overrides size, to ICON_S, and it also passes enabled = true
        // explicitly.
        TonalIconButton(icon = painterResource(R.drawable.icn_sm_send_white), onClick = {}, size = ButtonSize.ICON_S, style = ButtonStyle.BRAND, enabled = true)
      }
      Spacer(Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
      // Neither polling button has a weight, so each keeps its own width, and they sit 10 dp apart
      // at the start of the full-width row.
      Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        PollingButton(text = "Yes", smileIcon = painterResource(R.drawable.ic_smile_good), onClick = {})
        PollingButton(text = "No", smileIcon = painterResource(R.drawable.ic_smile_bad), onClick = {})
      }
    }
  } as (@Composable () -> Unit)

  internal val `lambda$_806310832`: @Composable RowScope.() -> Unit
    get() = `ComposableSingletons$Buttons_m3Kt`.lambda806310832

  internal val `lambda$_1337482140`: @Composable () -> Unit
    get() = `ComposableSingletons$Buttons_m3Kt`.lambda1337482140
}
