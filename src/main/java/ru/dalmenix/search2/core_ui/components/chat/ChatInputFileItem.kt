/*
 * Renders one pending chat attachment as a 56dp thumbnail with a small close badge at its
 * top-right corner and a remove label beneath it. The thumbnail source depends on the attachment
 * variant: an in-memory bitmap, a local file path or a URL, the last two loaded through
 * AsyncPhoto. Loading and error state are read from the attachment itself and drawn as a dark
 * scrim with a spinner or alert icon over the thumbnail. The component holds no state of its own:
 * removal and error taps hand the same attachment object back through the two callbacks.
 */
package ru.dalmenix.search2.core_ui.components.chat

import android.graphics.BitmapFactory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.core_ui.components.graphics.BitmapPhoto
import ru.dalmenix.search2.core_ui.data.FileAttachVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Shared by every thumbnail variant and by the label's maximum width, so the label wraps within
 * the thumbnail's 56dp width.
 */
private val IMAGE_SIZE = 56.dp

@Composable
fun ChatInputFileItem(
    file: FileAttachVO,
    onDelete: (FileAttachVO) -> Unit,
    onError: (FileAttachVO) -> Unit,
) {
    // The close button's word sits under the thumbnail and removes it too.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
    Box {
        // Clipping comes before the click modifier, so the 4dp rounded corners apply to the
        // thumbnail, the scrim and the tap ripple alike.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                // Only a failed attachment reacts to taps
                .then(
                    if (file.error != null) {
                        Modifier.clickable { onError(file) }
                    } else {
                        Modifier
                    }
                )
        ) {

            when (file) {
                is FileAttachVO.FileAttachBitmap -> {
                    // With a null bitmap nothing is drawn, the inner box collapses to zero size,
                    // and the scrim and icons sized from it shrink with it.
                    file.bitmap?.let { bitmap ->
                        BitmapPhoto(
                            bitmap = bitmap.asImageBitmap(),
                            modifier = Modifier.size(IMAGE_SIZE)
                        )
                    }
                }
                is FileAttachVO.FileAttachUFile -> {
                    // A local file is loaded from its path string and gets its name as the
                    // accessibility description; the URL branch below passes no description.
                    AsyncPhoto(
                        file.uFile.path.path,
                        modifier = Modifier.size(IMAGE_SIZE),
                        contentDescription = file.uFile.name,
                        size = 120,
                    )
                }
                is FileAttachVO.FileAttachUrl -> {
                    AsyncPhoto(
                        file.url,
                        modifier = Modifier.size(IMAGE_SIZE),
                        contentDescription = null,
                        false,
                        size = 120,
                    )
                }
            }

            // The scrim uses matchParentSize, so it covers exactly the thumbnail drawn above
            // without changing the box's measured size; it is shared by both states.
            if (file.isLoading || file.error != null) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color.Black.copy(alpha = 0.6f))
                )
            }

            if (file.isLoading) {
                CircularProgressIndicator(
                    strokeWidth = 3.dp,
                    strokeCap = StrokeCap.Round,
                    color = colorResource(id = R.color.base_color_primary),
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                )
            }

            // When loading and error are both set, the spinner and this icon are both drawn at the
            // centre, with the icon on top because it comes later.
            if (file.error != null) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_alert),
                    contentDescription = null,
                    tint = Color(0xFFF26161),
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                )
            }
        }

        // The offset moves the 16dp badge 4dp right and 4dp up past the thumbnail's corner without
        // changing layout. The clip before the click modifier limits the ripple to the circle.
        Image(
            painter = painterResource(id = R.drawable.ui_image_close),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.TopEnd)
                .offset(x = 4.dp, y = (-4).dp)
                .clip(CircleShape)
                .clickable { onDelete(file) }
        )
    }
    // This label calls the same delete callback as the badge, giving a larger tap target.
    Text(
        stringResource(R.string.chat_remove_photo),
        Modifier.widthIn(max = IMAGE_SIZE).clickable { onDelete(file) },
        fontSize = 10.sp,
        lineHeight = 12.sp,
        textAlign = TextAlign.Center,
    )
    }
}

@PreviewLightDark
@Composable
private fun ChatInputFileItemPreview() {
    // The context's resources are needed to decode a drawable into the Bitmap that the bitmap
    // variant takes.
    val context = LocalContext.current
    val resources = context.resources
    MainTheme {
        Surface {
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The three previews reuse one decoded drawable and differ only in the arguments
                // passed to the bitmap variant's constructor.
                ChatInputFileItem(
                    FileAttachVO.FileAttachBitmap(
                        BitmapFactory.decodeResource(resources, R.drawable.ic_avatar_invisible),
                        false,
                        "",
                    ),
                    onDelete = {},
                    onError = {},
                )

                Spacer(modifier = Modifier.height(16.dp))

                ChatInputFileItem(
                    FileAttachVO.FileAttachBitmap(
                        BitmapFactory.decodeResource(resources, R.drawable.ic_avatar_invisible),
                        false,
                    ),
                    onDelete = {},
                    onError = {},
                )

                Spacer(modifier = Modifier.height(16.dp))

                ChatInputFileItem(
                    FileAttachVO.FileAttachBitmap(
                        BitmapFactory.decodeResource(resources, R.drawable.ic_avatar_invisible),
                        true,
                    ),
                    onDelete = {},
                    onError = {},
                )
            }
        }
    }
}
