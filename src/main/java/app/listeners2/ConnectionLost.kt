/*
 * Draws a rounded dark banner that tells the user there is no internet, with an icon beside a
 * title and a message, and fades it in and out with a stiff spring. ConnectionLost negates its
 * flag into AnimatedBanner, which negates it again for AnimatedVisibility. NoInternetContent lays
 * out the banner itself. Colours and text styles come from AppThemes through their current values.
 */
package app.listeners2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import mint.dating.R

//
// No Internet Connection
// ---------------------------------------------------------------------

@Composable
fun AnimatedBanner(
   isConnected: Boolean,
   modifier: Modifier = Modifier
) {
   // The banner is visible only while not connected, and both fades use spring stiffness 1500
   // rather than a fixed duration.
   AnimatedVisibility(
      visible = !isConnected,
      enter = fadeIn(animationSpec = spring(stiffness = 1500f)),
      exit = fadeOut(animationSpec = spring(stiffness = 1500f)),
   ) {
      NoInternetContent(modifier = modifier)
   }
}

/**
 * The no-internet banner of a screen: fades in while isVisible is true and out once it turns
 * false.
 */
@Composable
fun ConnectionLost(
   isVisible: Boolean,
   modifier: Modifier = Modifier
) {
   // The two negations cancel: isVisible true passes isConnected false, and AnimatedBanner then
   // shows the banner for !false.
   AnimatedBanner(isConnected = !isVisible, modifier = modifier)
}

@Composable
fun NoInternetContent(
   modifier: Modifier = Modifier
) {
   val padding = 16.dp
   val space = 12.dp
   val shapes = AppThemes.shapeSmall
   val typo = AppThemes.shapeMedium
   // The order of modifiers matters: the first 16dp padding is an outer margin outside the rounded
   // background, and the second padding (16dp at the sides, 12dp at top and bottom) sits inside it
   // around the content.
   Row(
      modifier = modifier
         .fillMaxWidth()
         .padding(padding)
         .background(color = colorResource(id = R.color.v3_gray900), shape = RoundedCornerShape(padding))
         .padding(horizontal = padding, vertical = space),
      verticalAlignment = Alignment.CenterVertically
   ) {
      Icon(
         painter = painterResource(id = R.drawable.ic_connection_lost),
         contentDescription = null,
         modifier = Modifier.size(24.dp),
         tint = shapes.current.iconTint
      )
      Spacer(modifier = Modifier.width(space))
      // The text column takes all the width left after the 24dp icon and the 12dp spacer, so both
      // texts wrap within that remaining width.
      Column(
         modifier = Modifier
            .weight(1f)
      ) {
         Text(
            text = stringResource(id = R.string.core_activity_no_internet_connection_title),
            modifier = Modifier.fillMaxWidth(),
            color = shapes.current.textColor,
            style = typo.current.text14M
         )
         Spacer(modifier = Modifier.height(4.dp))
         Text(
            text = stringResource(id = R.string.core_activity_no_internet_connection),
            modifier = Modifier.fillMaxWidth(),
            color = shapes.current.textColor,
            style = typo.current.text14
         )
      }
   }
}
