/*
 * Renders one pager page from a list of image-and-text items and reports long presses through a
 * shared flag. The pager's page index is wrapped onto the list with floorMod, a Coil painter loads
 * the item's image, and the text sits below it. isLongPress is set while a long press is held and
 * cleared on release, and PagerCounterEffect reads that flag to pause auto-advance.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import ru.dalmenix.search.R
import app.dialog5.PagingModel
class PagerPageContent(
    private val pagingItems: List<PagingModel>,
    private val isLongPress: MutableState<Boolean>
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // The index is wrapped before any lookup, so page indices beyond the end of the list reuse
        // items.
        val actualPage: Int = page floorMod pagingItems.size
        // pointerInput is keyed on Unit, so the gesture detector starts once and is not restarted
        // on recomposition.
        val modifier = Modifier
            .padding(top = 16.dp)
            .pointerInput(Unit) {
                // onPress runs on every press, and tryAwaitRelease suspends until the finger lifts
                // or the gesture is cancelled, so the flag clears after both taps and long
                // presses.
                detectTapGestures(
                    onLongPress = { isLongPress.value = true },
                    onPress = {
                        tryAwaitRelease()
                        isLongPress.value = false
                    }
                )
            }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Coil loads the current item's image asynchronously into this painter.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(data = pagingItems[actualPage].image)
                        .build()
                ),
                contentDescription = "image[${actualPage}]",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .padding(start = 22.dp, end = 22.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )

            // A null text shows as empty, and minLines = 3 keeps the text block at least three
            // lines tall on every page.
            Text(
                text = pagingItems[actualPage].text ?: "",
                modifier = Modifier
                    .padding(
                        start = 22.dp,
                        top = 12.dp,
                        end = 22.dp
                    ),
                style = TextStyle(
                    color = colorResource(R.color.vip_text_color).copy(alpha = 0.9f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily.Default,
                    letterSpacing = 0.sp,
                    lineHeight = 20.sp
                ),
                textAlign = TextAlign.Center,
                minLines = 3
            )
        }
    }

}
