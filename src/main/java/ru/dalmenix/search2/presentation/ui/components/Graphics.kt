/*
 * Compose building blocks for images and loading states. AsyncPhoto loads a URL either through
 * Coil or through an ImageLoader taken from ServiceLocator, and it can switch between the two when
 * a load fails. While it loads, a LoadingSquare sits over the image. BitmapPhoto draws a bitmap
 * that is already decoded and uses the same overlay. LoadingSquare either shows a placeholder fade
 * or shows a Lottie animation after a short delay. The other composables are fixed-size spinners,
 * a small bar and a block made of an optional image, title and clickable message.
 */
package ru.dalmenix.search2.presentation.ui.components

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder
import gf.toAnnotatedString
import kotlinx.coroutines.delay
import nf.ServiceLocator
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.loadBitmap
import ru.dalmenix.search2.presentation.ui.AppTheme
import ud.ColorResources

@Composable
fun AsyncPhoto(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    lightAnimation: Boolean = true,
    useCoil: Boolean = true,
    resizeTo: Int? = null,
    onDone: (() -> Unit)? = null,
) {
    Box(modifier = modifier.background(AppTheme.colors.background)) {
        // isLoading is keyed on url, so it resets to true for each new url. For a null url it
        // stays true and the overlay never clears.
        var isLoading by remember(url) { mutableStateOf(true) }
        url?.let {
            // byCoil is remembered without keys, so the path it picks stays the same across url
            // changes. Coil is used only on API 26 or later and only when useCoil is set.
            var byCoil by remember { mutableStateOf(Build.VERSION.SDK_INT >= 26 && useCoil) }
            if (byCoil) {
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(url)
                    .apply {
                        if (resizeTo != null) {
                            // Coil's size(Int) sets both target width and height to resizeTo
                            // pixels.
                            size(resizeTo)
                        }
                    }
                    .build()
                // Success clears the overlay and calls onDone. The keys rebuild the lambda so that
                // it captures the current onDone.
                val onSuccess = remember(isLoading, onDone) {
                    { _: AsyncImagePainter.State.Success ->
                        isLoading = false
                        onDone?.invoke()
                    }
                }
                // When useCoil is true, a Coil error flips byCoil to false and recomposes into the
                // ImageLoader branch. When useCoil is false, Coil was itself the fallback, so
                // loading just ends.
                val onError = remember(byCoil, isLoading, useCoil) {
                    { _: AsyncImagePainter.State.Error ->
                        if (useCoil) byCoil = false
                        else isLoading = false
                    }
                }
                AsyncImage(
                    model = request,
                    contentDescription = contentDescription,
                    modifier = Modifier.matchParentSize(),
                    onSuccess = onSuccess,
                    onError = onError,
                    contentScale = ContentScale.Crop
                )
            } else {
                val imageLoader = remember { ServiceLocator.get(ImageLoader::class.java) }
                var image by remember { mutableStateOf<ImageBitmap?>(null) }
                // The load is keyed on url, so it restarts when the url changes and is cancelled
                // when this branch leaves composition. it is the non-null url.
                LaunchedEffect(url) {
                    val bitmap = loadBitmap(imageLoader, null, url = it)
                    if (bitmap == null) {
                        // This mirrors the Coil fallback. With useCoil false, a failure here moves
                        // to Coil. With useCoil true, Coil already failed or the device is below
                        // API 26, so loading ends. For example, on API 25 with useCoil true, the
                        // loader fails and the overlay clears with no image.
                        if (!useCoil) byCoil = true
                        else isLoading = false
                    } else {
                        isLoading = false
                        onDone?.invoke()
                    }
                    // On failure the bitmap becomes null, so no Image is drawn below.
                    image = bitmap?.asImageBitmap()
                }
                image?.let {
                    Image(
                        bitmap = it,
                        contentDescription = contentDescription,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        // It is drawn after the image, so within the Box it sits on top until isLoading turns
        // false.
        LoadingSquare(
            isLoading = isLoading,
            modifier = Modifier.matchParentSize(),
            lightAnimation = lightAnimation
        )
    }
}


@Composable
fun BitmapPhoto(
    imageBitmap: ImageBitmap?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // A null bitmap counts as still loading. The overlay uses the Lottie path, not the placeholder
    // fade.
    Box(modifier = modifier.background(AppTheme.colors.background)) {
        if (imageBitmap != null) {
            Image(
                bitmap = imageBitmap,
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
        LoadingSquare(
            isLoading = imageBitmap == null,
            modifier = Modifier.matchParentSize(),
            lightAnimation = false
        )
    }
}

/**
 * A full-width row holding a 32dp spinner, with 8dp of space above and below.
 */
@Composable
fun ColumnProgressIndicator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = colorResource(ColorResources.progressIndicator),
            strokeWidth = 5.dp
        )
    }
}

/**
 * A 48 by 5 dp pill at 20% onSurface alpha, centred with 10dp of vertical padding.
 */
@Composable
fun HandleBar() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(5.dp)
                .background(
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                    shape = CircleShape
                )
        )
    }
}

/**
 * The spinner starts invisible. Its alpha goes linearly from 0 to 1 over 1200 ms after
 * delayMillis. With the default of 800, it is fully visible at 2000 ms, so a short wait shows
 * almost nothing.
 */
@Composable
fun LoadingBox(delayMillis: Int = 800) {
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        alpha.animateTo(
            1f, tween(durationMillis = 1200, delayMillis = delayMillis, easing = LinearEasing)
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha.value),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = colorResource(ColorResources.progressIndicator),
            strokeWidth = 5.dp
        )
    }
}


/**
 * Image, title and message are each optional and are shown only when their resource id is given.
 * Everything is centred in a column 310dp wide.
 */
@Composable
fun ScreenAnnotation(
    imageId: Int? = null,
    titleId: Int? = null,
    messageId: Int? = null,
    drawBehindCircle: Boolean = true,
    messageOnClick: ((String) -> Unit)? = null,
) {
    Column(
        modifier = Modifier.width(310.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        imageId?.let {
            val circleColor = colorResource(ColorResources.annotationCircle)
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier = Modifier
                    .size(180.dp)
                    .drawBehind {
                        // The circle is drawn at the default centre with a diameter of 83% of the
                        // height. For the 180dp image, that is about 149.4dp across, so the circle
                        // sits inside the image bounds.
                        if (drawBehindCircle) drawCircle(
                            radius = size.height * 0.83f / 2,
                            color = circleColor
                        )
                    }
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            titleId?.let {
                Text(
                    text = stringResource(it),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
            }
            messageId?.let {
                // The message comes from a string resource and is turned into annotated text. This
                // lets tagged spans inside it react to taps.
                val message = stringResource(messageId).toAnnotatedString()
                val style = MaterialTheme.typography.subtitle1.copy(
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Center,
                )
                // A tap looks up the annotations tagged "TAG_URL" at the tapped character offset
                // and passes the first one's item to messageOnClick. Taps outside a tagged span,
                // or with no callback, do nothing.
                val onClick = remember(message, messageOnClick) {
                    { offset: Int ->
                        message
                            .getStringAnnotations("TAG_URL", offset, offset)
                            .firstOrNull()?.let {
                                messageOnClick?.invoke(it.item)
                            }
                    }
                }
                ClickableText(
                    text = message,
                    modifier = Modifier.padding(top = if (titleId == null) 0.dp else 8.dp),
                    style = style,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Shows a loading cover over whatever modifier area it is given. The style depends on
 * lightAnimation, and effectDuration sets how long it takes to fade out.
 */
@Composable
fun LoadingSquare(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    effectDuration: Int = 300,
    lightAnimation: Boolean = false
) {
    if (lightAnimation) {
        // The placeholder covers the area with the background colour and a fading highlight while
        // isLoading is true. It fades out over effectDuration ms when isLoading turns false.
        Box(
            Modifier.then(modifier).placeholder(
                visible = isLoading,
                color = AppTheme.colors.background,
                highlight = PlaceholderHighlight.fade(AppTheme.colors.highlight),
                placeholderFadeTransitionSpec = { tween(durationMillis = effectDuration, easing = LinearEasing) }
            )
        )
    } else {
        var isAnimationVisible by remember { mutableStateOf(false) }
        // The effect restarts each time isLoading changes. If loading ends within 80 ms, the
        // restart with false cancels the pending delay, so the animation is never shown.
        LaunchedEffect(isLoading) {
            // анимацию показываем с небольшой задержкой
            if (isLoading) delay(80)
            isAnimationVisible = isLoading
        }

        // The animation appears at once with no enter transition and fades out over effectDuration
        // ms.
        AnimatedVisibility(isAnimationVisible,
            enter = EnterTransition.None,
            exit = fadeOut(animationSpec = tween(durationMillis = effectDuration, easing = LinearEasing))
        ) {
            // Int.MAX_VALUE iterations keeps the animation looping for as long as it stays
            // visible.
            LottieAnimation(
                composition = AppTheme.animations.loading!!.value,
                modifier = modifier,
                iterations = Int.MAX_VALUE
            )
        }
    }
}
