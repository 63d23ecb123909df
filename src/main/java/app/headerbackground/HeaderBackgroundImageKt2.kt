/*
 * Turns a picture into two blurred, darkened copies and shows them as a clipped header background.
 * HeaderBackgroundImage builds the copies on Dispatchers.Default through
 * headerBackgroundImagesLambda, which calls createBlurredImages; that shrinks the bitmap and, for
 * each of two radii, runs boxBlur and then applyDarkOverlay on a separate mutable copy. Once the
 * pair exists, two 800 ms animations may fade it in while shifting weight from the low-blur layer
 * to the high-blur layer, ending with only the high-blur layer visible. Saveable flags decide
 * whether that fade runs, so it plays at most once for a given key.
 */
package app.headerbackground

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Radius for the lighter layer: the kernel spans 2 * 2 + 1 = 5 pixels per axis.
 */
private const val HeaderBlurLowRadius = 2

/**
 * Radius for the stronger layer: 13 pixels per axis, measured on the shrunken bitmap.
 */
private const val HeaderBlurHighRadius = 6

/**
 * Longest side in pixels of the bitmap that gets blurred; larger sources are scaled down first,
 * which keeps the blur cost small.
 */
private const val HeaderBlurWorkingSize = 96

/**
 * Alpha out of 255 for the black overlay, about 20 percent.
 */
private const val HeaderBlurOverlayAlpha = 51

/**
 * Length in milliseconds of both the fade and the blur cross-fade.
 */
private const val HeaderBlurAnimationDuration = 800

// Draws the low and high blur layers of the image clipped to the shape; nothing is drawn until they are ready.
@Composable
internal fun HeaderBackgroundImage(
    imageSource: ImageBitmap?,
    shape: RoundedCornerShape,
    modifier: Modifier,
    key: Any?,
) {
    // True while no source image is given; saved so it survives recreation.
    var isLoading by rememberSaveable { mutableStateOf(imageSource == null) }
    // Set once any images have been shown here, so images for a later key fade in instead of
    // appearing at once.
    var hasShownImages by rememberSaveable { mutableStateOf(false) }
    // Keyed on nullness only, so replacing one non-null image with another does not rerun it.
    LaunchedEffect(imageSource == null) {
        isLoading = imageSource == null
    }
    // Computes the blurred pair off the main thread and restarts when key changes; a null source
    // or a failed blur yields null.
    val images by produceState<HeaderBackgroundImages?>(null, key) {
        value = imageSource?.let { source ->
            withContext(Dispatchers.Default, headerBackgroundImagesLambda(source))
        }
    }
    // Until the pair exists nothing is composed, not even the clipping box.
    val backgroundImages = images ?: return
    // Reset to false by each new key, so each key gets its own chance to fade.
    var animatedForKey by rememberSaveable(key) { mutableStateOf(false) }
    // Fade in only once per key, and only when the images were not there from the start.
    val fadeIn = !animatedForKey && (isLoading || hasShownImages)
    // Starts hidden only when a fade is due, so images that need no fade are drawn at full
    // strength at once; recreated when the images or fadeIn change.
    var isVisible by remember(backgroundImages, fadeIn) { mutableStateOf(!fadeIn) }
    // Runs after the first frame with these images, so a fade starts from the hidden state; the
    // flags it sets turn fadeIn off on later recompositions.
    LaunchedEffect(backgroundImages) {
        isVisible = true
        animatedForKey = true
        hasShownImages = true
    }
    // Overall opacity from 0 to 1, using the default tween easing.
    val fadeProgress = animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(HeaderBlurAnimationDuration),
        label = "HeaderBackgroundAlpha",
    )
    // Linear progress that moves weight from the low-blur layer to the high-blur layer.
    val blurProgress = animateFloatAsState(
        targetValue = if (!isVisible) 0f else 1f,
        animationSpec = tween(HeaderBlurAnimationDuration, easing = LinearEasing),
        label = "HeaderBackgroundBlurProgress",
    )
    Box(modifier.clip(shape)) {
        Image(
            bitmap = backgroundImages.lowBlur,
            contentDescription = null,
            modifier = Modifier.matchParentSize().graphicsLayer {
                // Weight of the lighter blur: with fade 0.5 and blur 0.25 it is 0.5 * 0.75 =
                // 0.375, and it reaches 0 once blur progress ends at 1.
                alpha = fadeProgress.value * (1f - blurProgress.value)
            },
            contentScale = ContentScale.Crop,
        )
        Image(
            bitmap = backgroundImages.highBlur,
            contentDescription = null,
            modifier = Modifier.matchParentSize().graphicsLayer {
                // The two alphas always add up to the fade value, e.g. 0.5 * 0.25 = 0.125 plus
                // 0.375 gives 0.5.
                alpha = fadeProgress.value * blurProgress.value
            },
            contentScale = ContentScale.Crop,
        )
    }
}

// Scales the image down to at most 96 px on its longest side, then builds a low and a high blur copy with a dark overlay.
internal fun createBlurredImages(source: Bitmap): HeaderBackgroundImages {
    // A zero-sized bitmap skips scaling and is used as it is.
    val largestSide = max(source.width, source.height)
    val workingBitmap = if (largestSide <= 0) {
        source
    } else {
        // Never upscales: a 400 x 300 source gives scale 0.24 and a 96 x 72 working copy, while a
        // 50 x 40 source keeps scale 1.
        val scale = min(1f, HeaderBlurWorkingSize.toFloat() / largestSide.toFloat())
        // coerceAtLeast keeps a thin side from rounding to 0, e.g. 1000 x 5 gives 96 x 1 rather
        // than 96 x 0.
        val workingWidth = (source.width * scale).roundToInt().coerceAtLeast(1)
        val workingHeight = (source.height * scale).roundToInt().coerceAtLeast(1)
        Bitmap.createScaledBitmap(source, workingWidth, workingHeight, true)
    }
    // Blur and overlay both write into the bitmap, so each layer gets its own mutable ARGB_8888
    // copy.
    val lowBlur = workingBitmap.copy(Bitmap.Config.ARGB_8888, true).apply {
        boxBlur(this, HeaderBlurLowRadius)
        applyDarkOverlay(this)
    }
    val highBlur = workingBitmap.copy(Bitmap.Config.ARGB_8888, true).apply {
        boxBlur(this, HeaderBlurHighRadius)
        applyDarkOverlay(this)
    }
    // createScaledBitmap can return the source itself when the size is unchanged, so only a
    // separate scaled bitmap is recycled and the caller's bitmap stays usable.
    if (workingBitmap !== source) {
        workingBitmap.recycle()
    }
    return HeaderBackgroundImages(
        lowBlur = lowBlur.asImageBitmap(),
        highBlur = highBlur.asImageBitmap(),
    )
}

// Draws a translucent black layer over the whole bitmap.
internal fun applyDarkOverlay(bitmap: Bitmap) {
    // Drawn over opaque pixels, this scales each color channel to about 80 percent, e.g. 200
    // becomes about 160.
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(HeaderBlurOverlayAlpha, 0, 0, 0)
    }
    // Covers the whole bitmap with default source-over blending.
    Canvas(bitmap).drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
}

// Stack blur of the RGB channels in place, first along rows, then along columns; alpha is kept.
internal fun boxBlur(bitmap: Bitmap, radius: Int) {
    // A radius below 1 or an empty bitmap leaves the pixels untouched.
    if (radius < 1 || bitmap.width <= 0 || bitmap.height <= 0) {
        return
    }
    val width = bitmap.width
    val height = bitmap.height
    val pixelCount = width * height
    val inputPixels = IntArray(pixelCount)
    // Pixels arrive as packed ARGB ints, row by row with stride width.
    bitmap.getPixels(inputPixels, 0, width, 0, 0, width, height)
    val widthLimit = width - 1
    val heightLimit = height - 1
    val kernelSize = radius + radius + 1
    // Hold the result of the horizontal pass, one array per channel, which the vertical pass then
    // reads.
    val redValues = IntArray(pixelCount)
    val greenValues = IntArray(pixelCount)
    val blueValues = IntArray(pixelCount)
    // Reused by both passes: first the column that enters the window at each x, later the row
    // offset that enters at each y.
    val stackStart = IntArray(max(width, height))
    // Infix shr binds looser than +, so this is (kernelSize + 1) / 2 = radius + 1; squared, it is
    // the total of the triangle weights, e.g. radius 2 gives weights 1, 2, 3, 2, 1 summing to 9.
    var divisor = kernelSize + 1 shr 1
    divisor *= divisor
    // Precomputed integer division by that total for every weighted sum up to 255 times the total,
    // e.g. radius 2 gives 2304 entries and a sum of 1800 maps to 200.
    val multiplyTable = IntArray(divisor * 256)
    for (value in multiplyTable.indices) {
        multiplyTable[value] = value / divisor
    }
    // Circular buffer of the kernelSize pixels now in the window, each stored as red, green, blue.
    val tempStack = Array(kernelSize) { IntArray(3) }
    val windows = radius + 1
    var rowIndex = 0
    var inputRowOffset = 0
    for (row in 0 until height) {
        var redSum = 0
        var greenSum = 0
        var blueSum = 0
        var redOutSum = 0
        var greenOutSum = 0
        var blueOutSum = 0
        var redInSum = 0
        var greenInSum = 0
        var blueInSum = 0
        // Fills the window for the row's first pixel, repeating the edge pixel beyond each end and
        // giving offset o the weight radius + 1 - |o|; the center and left half go into the out
        // sums, the right half into the in sums.
        for (offset in -radius..radius) {
            val column = (if (offset < 0) 0 else offset).coerceAtMost(widthLimit)
            val pixel = inputPixels[rowIndex + column]
            val tempPixel = tempStack[offset + radius]
            tempPixel[0] = (pixel and 0xFF0000) shr 16
            tempPixel[1] = (pixel and 0x00FF00) shr 8
            tempPixel[2] = pixel and 0x0000FF
            val windowSize = windows - abs(offset)
            redSum += tempPixel[0] * windowSize
            greenSum += tempPixel[1] * windowSize
            blueSum += tempPixel[2] * windowSize
            if (offset > 0) {
                redInSum += tempPixel[0]
                greenInSum += tempPixel[1]
                blueInSum += tempPixel[2]
            } else {
                redOutSum += tempPixel[0]
                greenOutSum += tempPixel[1]
                blueOutSum += tempPixel[2]
            }
        }
        // stackPointer marks the buffer slot that holds the center pixel.
        var stackPointer = radius
        for (horizontal in 0 until width) {
            redValues[rowIndex] = multiplyTable[redSum]
            greenValues[rowIndex] = multiplyTable[greenSum]
            blueValues[rowIndex] = multiplyTable[blueSum]
            // Each step first drops one weight from every pixel in the left half, then takes the
            // leaving pixel out of the out sums.
            redSum -= redOutSum
            greenSum -= greenOutSum
            blueSum -= blueOutSum
            // This slot holds the pixel leaving the window and is refilled with the pixel entering
            // it.
            var tempPixel = tempStack[(stackPointer - radius + kernelSize) % kernelSize]
            redOutSum -= tempPixel[0]
            greenOutSum -= tempPixel[1]
            blueOutSum -= tempPixel[2]
            // Entering columns are the same for every row, so they are computed once on the first
            // row and clamped to the last column.
            if (row == 0) {
                val leftEdge = horizontal + radius + 1
                stackStart[horizontal] = if (leftEdge > widthLimit) widthLimit else leftEdge
            }
            val pixel = inputPixels[inputRowOffset + stackStart[horizontal]]
            tempPixel[0] = (pixel and 0xFF0000) shr 16
            tempPixel[1] = (pixel and 0x00FF00) shr 8
            tempPixel[2] = pixel and 0x0000FF
            redInSum += tempPixel[0]
            greenInSum += tempPixel[1]
            blueInSum += tempPixel[2]
            // Adding the in sums raises each right-half pixel by one weight, the new pixel
            // entering at weight 1.
            redSum += redInSum
            greenSum += greenInSum
            blueSum += blueInSum
            // The pixel that becomes the new center moves from the in sums to the out sums.
            stackPointer = (stackPointer + 1) % kernelSize
            tempPixel = tempStack[stackPointer % kernelSize]
            redOutSum += tempPixel[0]
            greenOutSum += tempPixel[1]
            blueOutSum += tempPixel[2]
            redInSum -= tempPixel[0]
            greenInSum -= tempPixel[1]
            blueInSum -= tempPixel[2]
            rowIndex++
        }
        inputRowOffset += width
    }
    // Vertical pass over the horizontal results, one column at a time, writing back into
    // inputPixels.
    for (horizontal in 0 until width) {
        var redSum = 0
        var greenSum = 0
        var blueSum = 0
        var redOutSum = 0
        var greenOutSum = 0
        var blueOutSum = 0
        var redInSum = 0
        var greenInSum = 0
        var blueInSum = 0
        // Starts radius rows above the top; while rowStart is zero or negative the top row is
        // read.
        var rowStart = -radius * width
        for (offset in -radius..radius) {
            val sourceIndex = (if (rowStart > 0) rowStart else 0) + horizontal
            val tempPixel = tempStack[offset + radius]
            tempPixel[0] = redValues[sourceIndex]
            tempPixel[1] = greenValues[sourceIndex]
            tempPixel[2] = blueValues[sourceIndex]
            val windowSize = windows - abs(offset)
            redSum += redValues[sourceIndex] * windowSize
            greenSum += greenValues[sourceIndex] * windowSize
            blueSum += blueValues[sourceIndex] * windowSize
            if (offset > 0) {
                redInSum += tempPixel[0]
                greenInSum += tempPixel[1]
                blueInSum += tempPixel[2]
            } else {
                redOutSum += tempPixel[0]
                greenOutSum += tempPixel[1]
                blueOutSum += tempPixel[2]
            }
            // Stops advancing at the last row, e.g. with height 3 and radius 6, offsets 2 through
            // 6 all read row 2.
            if (offset < heightLimit) {
                rowStart += width
            }
        }
        var stackPointer = radius
        var outputIndex = horizontal
        for (vertical in 0 until height) {
            // Keeps the original alpha byte and replaces the three color bytes with the averaged
            // values.
            inputPixels[outputIndex] = (inputPixels[outputIndex] and 0xFFFFFF.inv()) or
                (multiplyTable[redSum] shl 16) or
                (multiplyTable[greenSum] shl 8) or
                multiplyTable[blueSum]
            redSum -= redOutSum
            greenSum -= greenOutSum
            blueSum -= blueOutSum
            var tempPixel = tempStack[(stackPointer - radius + kernelSize) % kernelSize]
            redOutSum -= tempPixel[0]
            greenOutSum -= tempPixel[1]
            blueOutSum -= tempPixel[2]
            // Entering rows are shared by every column, so they are filled once on the first
            // column, clamped to the last row and stored already multiplied by width.
            if (horizontal == 0) {
                val bottomEdge = vertical + windows
                stackStart[vertical] = (if (bottomEdge > heightLimit) heightLimit else bottomEdge) * width
            }
            val sourceIndex = stackStart[vertical] + horizontal
            tempPixel[0] = redValues[sourceIndex]
            tempPixel[1] = greenValues[sourceIndex]
            tempPixel[2] = blueValues[sourceIndex]
            redInSum += tempPixel[0]
            greenInSum += tempPixel[1]
            blueInSum += tempPixel[2]
            redSum += redInSum
            greenSum += greenInSum
            blueSum += blueInSum
            stackPointer = (stackPointer + 1) % kernelSize
            tempPixel = tempStack[stackPointer]
            redOutSum += tempPixel[0]
            greenOutSum += tempPixel[1]
            blueOutSum += tempPixel[2]
            redInSum -= tempPixel[0]
            greenInSum -= tempPixel[1]
            blueInSum -= tempPixel[2]
            // Moves down one row in the same column.
            outputIndex += width
        }
    }
    // Writes the blurred pixels back, which needs a mutable bitmap.
    bitmap.setPixels(inputPixels, 0, width, 0, 0, width, height)
}
