/*
 * Holds a shared composable that draws the coin drawable as a 16 dp Material Icon, which tints it
 * with the current content color, unlike a plain Image.
 */
package app.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mint.dating.R

object CoinPlaceholderHolder {
    val coinPlaceholder: @Composable () -> Unit = {
        Icon(painterResource(id = R.drawable.pic_coin), contentDescription = null, modifier = Modifier
            .size(16.dp))
    }
}
