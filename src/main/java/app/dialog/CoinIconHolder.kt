/*
 * Holds a shared composable that draws the coin drawable as a 16 dp image with no content
 * description. Its String parameter is ignored, so every caller gets the same icon.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mint.dating.R

object CoinIconHolder {
    val coinIconComposable: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.pic_coin),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}
