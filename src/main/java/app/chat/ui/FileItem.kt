/*
 * Shows one attached file as a 56 dp thumbnail. A loading spinner or an error icon can sit over a
 * dark scrim, and a small close button at the top-end corner calls onDelete. Bitmap attachments
 * load from the local file's path and URL attachments load from their URL. When the file has an
 * error, tapping the thumbnail calls onError.
 */
package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.photo.AsyncPhoto
import app.vo.FileAttach
import mint.dating.R

/**
 * Edge length shared by the bitmap and URL previews.
 */
val thumbnailSize = 56.dp

@Composable
fun FileItem(
    file: FileAttach,
    onDelete: (file: FileAttach) -> Unit,
    onError: (file: FileAttach) -> Unit,
) {

    Box {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .then(
                    if (file.error != null) {
                        Modifier.clickable { onError(file) }
                    } else {
                        Modifier
                    },
                ),
        ) {
            when (file) {
                is FileAttach.FileAttachUFile -> {

                }

                is FileAttach.FileAttachBitmap -> {
                    val uFile = file.uFile
                    AsyncPhoto(
                        path = uFile.path.path,
                        contentDescription = uFile.name,
                        size = 120,
                        modifier = Modifier
                            .size(thumbnailSize)
                    )
                }

                is FileAttach.FileAttachUrl -> {
                    AsyncPhoto(
                        file.url,
                        Modifier
                            .size(thumbnailSize),
                        null,
                        false,
                        120,
                    )
                }
            }

            // Dims the thumbnail while it is loading or has failed.
            if (file.isLoading || file.error != null) {
                // matchParentSize gives the scrim the thumbnail's size without taking part in the
                // Box's own measurement.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color.Black.copy(alpha = 0.6f), RectangleShape),
                )
            }

            // Loading and error are checked independently, so if both hold, the spinner and the
            // alert icon are drawn on top of each other at the center.
            if (file.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    color = colorResource(R.color.base_color_primary),
                    strokeWidth = 3.dp,
                    strokeCap = StrokeCap.Round,
                )
            }

            if (file.error != null) {
                Icon(
                    painter = painterResource(R.drawable.ic_alert),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = Color(0xFFF26161),
                )
            }
        }

        // The close button is outside the rounded-clipped inner Box, so it is not cut off, and the
        // offset pushes it 4 dp outward past the top-end corner. Clipping to a circle before
        // clickable keeps the touch ripple round.
        Image(
            painter = painterResource(R.drawable.ui_image_close),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.TopEnd)
                .offset(x = 4.dp, y = (-4).dp)
                .clip(CircleShape)
                .clickable { onDelete(file) },
        )
    }

}
