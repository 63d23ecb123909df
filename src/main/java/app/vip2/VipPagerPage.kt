/*
 * Composable pager page that shows one item's image above its text. The page number wraps onto the
 * item list, the image loads asynchronously through Coil, and a remembered touch handler bound to
 * the shared boolean state receives the column's pointer input.
 */
package app.vip2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import items.PagerItemModel
import mint.dating.R

@Composable
fun PagerScope.VipPagerPage(
    items: List<PagerItemModel>,
    state: MutableState<Boolean>,
    idx: Int
) {
    // Page numbers wrap around the item list.
    val index = if (items.isNotEmpty()) Math.floorMod(idx, items.size) else idx
    // remember keeps one handler across recompositions, and the Unit key below means the
    // pointer-input block is never restarted.
    val handler = remember { PagerTouchHandler(state) }
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .pointerInput(Unit, handler)
    ) {
        // The request uses the current item's image as its data and the composition's context.
        val model = ImageRequest.Builder(LocalContext.current)
            .data(items[index].image)
            .build()
        // The image fits inside a full-width, 160 dp tall area, inset 22 dp on each side and
        // centered.
        Image(
            painter = rememberAsyncImagePainter(model),
            contentDescription = "image[$index]",
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .padding(start = 22.dp, end = 22.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )

        // A null text is shown as empty, and minLines 3 below still reserves three lines of height
        // for short texts.
        val text = items[index].text.orEmpty()
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 22.dp, top = 12.dp, end = 22.dp),
            textAlign = TextAlign.Center,
            minLines = 3,
            style = TextStyle(
                color = colorResource(R.color.vip_text_color).copy(alpha = 0.9f),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily.SansSerif,
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
            )
        )
    }
}
