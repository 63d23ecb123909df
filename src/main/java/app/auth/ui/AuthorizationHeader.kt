/*
 * Draws the authorization backdrop: a full-size box painted with the auth background brush, a
 * cropped header image across the top, and a vertically scrolling column stacked over the image
 * that holds the caller's content. The box applies IME padding, so the scroll area shrinks when
 * the keyboard opens. The image and the spacer inside the column both size from the screen width,
 * so their heights scale together.
 */
package app.auth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import mint.dating.R

/**
 * Шапка экрана: фоновое изображение сверху и прокручиваемая колонка с [content] поверх него.
 * Перед [content] в колонке оставлен пустой блок с фиксированным соотношением сторон.
 */
@Composable
fun AuthorizationHeader(
    isLargeFont: Boolean,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val headerBg = painterResource(R.drawable.auth_header_background_1)
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(authBackgroundBrush())
            .imePadding(),
    ) {
        // Height is width divided by 1.125, so a 360dp-wide screen gives a 320dp image; Crop fills
        // that box and cuts off overflow.
        Image(
            painter = headerBg,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1.125f),
            contentScale = ContentScale.Crop,
        )
        // Declared after the image, so it is drawn on top of it; the scroll state is remembered
        // across recompositions.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Height is width divided by 1.8947369, which is 190dp at 360dp wide, so content
            // starts over the lower part of the 320dp image.
            Box(Modifier.fillMaxWidth().aspectRatio(1.8947369f))
            content()
        }
    }
}
