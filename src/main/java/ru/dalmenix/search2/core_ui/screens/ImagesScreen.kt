/*
 * Shows two image previews side by side for one shared link, so two loading paths can be compared.
 * The left column fetches a bitmap through ImageLoader inside a LaunchedEffect and passes it to
 * BitmapPhoto. The right column hands the same link straight to AsyncPhoto. A single button
 * toggles the shared imageLink state between null and a fixed URL, which updates both columns at
 * once. Below them, a text area keeps its own description state, separate from the images.
 */
package ru.dalmenix.search2.core_ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R
import ru.dalmenix.search2.asyncLoadImageToTarget
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.OutlinedTextArea
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.core_ui.components.graphics.BitmapPhoto
import ru.dalmenix.search2.core_ui.theme.MainTheme
import org.quanotro.utils.ServiceLocator

@Composable
fun ImagesScreen() {
    val scrollState = rememberScrollState()
    // This is the one state both preview columns read, and a null value means nothing is
    // requested.
    val imageLink = remember { mutableStateOf<String?>(null) }
    val image = remember { mutableStateOf<ImageBitmap?>(null) }
    // The lookup runs once and is kept across recompositions by remember, and the !! throws if the
    // lookup returns null.
    val loader = remember { ServiceLocator.getService(ImageLoader::class.java) }!!
    var description by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(0.4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val link = imageLink.value
                // The effect is keyed on link, so each change of link cancels any load still
                // running and starts a new one.
                LaunchedEffect(link) {
                    if (link == null) {
                        // Clearing the bitmap here stops the previous picture from staying on
                        // screen after the link is removed.
                        image.value = null
                    } else {
                        // A null result from the loader also leaves image null, so a failed load
                        // and no link reach BitmapPhoto in the same way.
                        image.value = asyncLoadImageToTarget(loader, null, link)?.asImageBitmap()
                    }
                }
                // BitmapPhoto reads image.value, so it recomposes whenever the effect stores a new
                // bitmap or null.
                BitmapPhoto(
                    bitmap = image.value,
                    modifier = Modifier
                        .size(114.dp)
                        .clip(MainTheme.shapes.image),
                )
                Spacer(Modifier.height(16.dp))
                Text("Loader")
            }
            Spacer(Modifier.width(16.dp))
            Column(
                modifier = Modifier.weight(0.4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // AsyncPhoto gets the raw link and a size of 256, with no bitmap state kept on
                // this screen.
                AsyncPhoto(
                    link = imageLink.value,
                    modifier = Modifier
                        .size(114.dp)
                        .clip(MainTheme.shapes.image),
                    size = 256,
                )
                Spacer(Modifier.height(16.dp))
                Text("Coil")
            }
        }

        Spacer(Modifier.height(16.dp))

        // The title uses the same non-blank test as onClick, so the label always names the action
        // the next click performs.
        val buttonTitle = if (imageLink.value.isNullOrBlank().not()) "Убрать" else "Показать"
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            title = buttonTitle,
            size = ButtonSize.XL,
            onClick = {
                if (imageLink.value.isNullOrBlank().not()) {
                    // Setting null resets both previews: the effect clears image, and AsyncPhoto
                    // receives a null link.
                    imageLink.value = null
                } else {
                    // Any non-blank link makes the next click take the removal branch above.
                    imageLink.value =
                        "https://play-lh.googleusercontent.com/Mvy-htZSnjKcJrCVwwHn4MfyHPl6oIoj0RLxq9Kh1pRQJ4IpHFJWvv-4MpZ_ht7fS1Q"
                }
            },
        )

        Spacer(Modifier.weight(1f))

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The text area is controlled: it shows description, and each edit replaces that value
            // through onChangeInput without touching the image state.
            OutlinedTextArea(
                text = description,
                hint = stringResource(R.string.edit_uploaded_file_defs_activity_description_hint),
                onChangeInput = { description = it },
            )
        }
    }
}
