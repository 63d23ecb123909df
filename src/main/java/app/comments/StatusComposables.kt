/*
 * Collects stateless comment-screen widgets that take their data and callbacks as parameters and
 * keep no state of their own. Each widget draws with colors and type from the LocalAppColors and
 * LocalAppTypography composition locals, so those must be provided above them. The input field and
 * the status row change their layout based on flags and nullable values rather than showing empty
 * placeholders.
 */
package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.noRippleClickable
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import mint.dating.R
import org.joda.time.DateTime
import app.webrtc.RelativeTimeFormatter

/**
 * Draws a 48dp-high pill button, since a 50 percent corner shape gives 24dp radii at that height.
 */
@Composable
fun SaveButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                // A disabled button keeps its color at half opacity
                if (enabled) {
                    LocalAppColors.current.buttonPrimaryBackground
                } else {
                    // A disabled button keeps the same color at half opacity.
                    LocalAppColors.current.buttonPrimaryBackground.copy(alpha = 0.5f)
                },
                RoundedCornerShape(50),
            )
            .noRippleClickable { if (enabled) onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.input_dialog_save),
            color = LocalAppColors.current.buttonPrimaryText,
            style = LocalAppTypography.current.body,
        )
    }
}

/**
 * Shows an empty shimmering skeleton block. Its size comes entirely from the caller's modifier
 * because the Box has no content.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // ShimmerBounds.View limits the sweep to this box, and rotation 0 makes the highlight move
    // straight across it.
    val shimmer = rememberShimmer(
        shimmerBounds = ShimmerBounds.View,
        theme = LocalShimmerTheme.current.copy(rotation = 0f),
    )
    // Modifier order matters here: the base background is applied before the shimmer modifier and
    // the overlay after it.
    Box(
        modifier = modifier
            .background(LocalAppColors.current.skeletonBackground, RectangleShape)
            .shimmer(shimmer)
            .background(LocalAppColors.current.skeletonOverlay, RectangleShape),
    )
}

/**
 * The editable flag picks both the look and the widget: a bordered box with a text field, or a
 * plain box with static text. The readOnly flag only affects the editable text field.
 */
@Composable
fun CommentInputField(
    text: String,
    editable: Boolean,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .then(
                    if (editable) {
                        Modifier
                            .background(LocalAppColors.current.inputBackground, RoundedCornerShape(12.dp))
                            .border(1.dp, LocalAppColors.current.inputBorder, RoundedCornerShape(12.dp))
                    } else {
                        Modifier.background(LocalAppColors.current.inputBackgroundInactive, RoundedCornerShape(12.dp))
                    },
                )
                .padding(12.dp),
        ) {
            if (editable) {
                // Every edit goes to onTextChange unchanged, and the shown text is whatever the
                // caller passes back as text. The decoration box draws only the inner field, so
                // there is no placeholder.
                BasicTextField(
                    value = text,
                    onValueChange = { onTextChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = readOnly,
                    textStyle = LocalAppTypography.current.body.copy(color = LocalAppColors.current.textPrimary),
                    cursorBrush = SolidColor(LocalAppColors.current.accent),
                    decorationBox = { innerTextField -> innerTextField() },
                )
            } else {
                Text(
                    text = text,
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTypography.current.body,
                )
            }
        }
        if (editable) {
            // The counter only shows the current length against 500, e.g. "37/500"; nothing here
            // shortens the text.
            Text(
                text = "${text.length}/500",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, end = 16.dp),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.End,
                style = LocalAppTypography.current.caption,
            )
        }
    }
}

/**
 * Shows an optional comment count at the start and an optional relative update time at the end of
 * a tinted bar.
 */
@Composable
fun CommentStatusRow(
    commentsCount: Int,
    lastUpdatedAt: DateTime?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surfaceSecondary, RectangleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A count of zero or below hides both the icon and the number.
        if (commentsCount > 0) {
            Icon(
                painter = painterResource(R.drawable.icn_24_comments),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAppColors.current.accent,
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = commentsCount.toString(),
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.caption,
            )
        }
        // The weighted spacer pushes the time to the end edge even when the count is hidden.
        Spacer(Modifier.weight(1f))
        if (lastUpdatedAt != null) {
            // A new formatter is built on each recomposition and given the timestamp before
            // format() is called. Its output fills the placeholder of the time string resource.
            val formatter = RelativeTimeFormatter(LocalContext.current)
            formatter.dateTime = lastUpdatedAt
            Text(
                text = stringResource(
                    R.string.fragment_status_comment_list_status_time,
                    formatter.format(),
                ),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.End,
                style = LocalAppTypography.current.caption,
            )
        }
    }
}
