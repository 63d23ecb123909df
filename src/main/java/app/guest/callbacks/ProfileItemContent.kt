/*
 * Shows the people text centred in all the space it is given, with lowered content alpha: 0.4 in
 * dark theme and 0.3 otherwise. A null text renders nothing at all.
 */
package app.guest.callbacks

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ProfileItemContent(people: String?) {
  if (people != null) {
    Box(
      contentAlignment = Alignment.Center,
      modifier = Modifier
        .fillMaxSize()
    ) {
      CompositionLocalProvider(LocalContentAlpha provides if (isSystemInDarkTheme()) 0.4f else 0.3f) {
        Text(text = people)
      }
    }
  }
}
