/*
 * Composables for the captcha screen. AvatarImage draws the captcha bitmap, or a fixed-size
 * colored placeholder when there is none. CaptchaLayout reads the current theme colors and
 * provides the captcha color scheme through a composition local. It then hands its arguments to
 * CaptchaLayoutContent, which composes the screen under that scheme.
 */
package captcha

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.theme.ThemeColors
import app.ui.resources.ThemeColorResolver
import mint.dating.R

@Composable
fun AvatarImage(modifier: Modifier, bitmap: Bitmap?) {
    if (bitmap !== null) {
        // A new BitmapPainter wraps the bitmap on each composition, and the caller's modifier is
        // used without changes.
        Image(
            painter = BitmapPainter(bitmap.asImageBitmap()),
            contentDescription = null,
            modifier = modifier,
            contentScale = f3.j_2.a_2.c
        )
    } else {
        // Placeholder shown while no captcha image is available
        Surface(
            modifier = modifier.size(128.dp),
            color = colorResource(id = R.color.avatar_empty_color),
            content = {}
        )
    }
}

@Composable
fun CaptchaLayout(
    modifier: Modifier = Modifier,
    bitmap: Bitmap? = null,
    text: String,
    enabled: Boolean,
    loading: Boolean = false,
    submitEnabled: Boolean = true,
    onChange: (String) -> Unit,
    onSubmit: () -> Unit = {},
    onCancel: () -> Unit,
    onRefresh: () -> Unit = {},
) {
    val content: ThemeColors = AppThemes.current
    // Everything composed inside this block resolves theme colors against the captcha color scheme
    // instead of the surrounding one.
    CompositionLocalProvider(ThemeColorResolver.provide(content.captchaColor, i1.r0_2.a_5)) {
        CaptchaLayoutContent(
            modifier = modifier,
            onRefresh = onRefresh,
            submitEnabled = submitEnabled,
            onCancel = onCancel,
            bitmap = bitmap,
            onSubmit = onSubmit,
            text = text,
            onChange = onChange,
            enabled = enabled
        )
    }
}
