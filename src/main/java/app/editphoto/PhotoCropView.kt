package app.editphoto

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Shows the photo being edited, fitted into the view, under a crop frame the user moves by dragging
 * inside it and resizes by dragging a corner. [cropRect] gives the frame in the bitmap's pixels.
 */
class PhotoCropView(context: Context) : View(context) {

    var bitmap: Bitmap? = null
        private set

    /** Where the bitmap is drawn, in view coordinates. */
    private val imageBounds = RectF()

    /** The crop frame, in view coordinates, always inside imageBounds. */
    private val frame = RectF()

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val shadePaint = Paint().apply { color = Color.argb(128, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    private val touchSlop = 24 * resources.displayMetrics.density
    private val minFrameSize = 48 * resources.displayMetrics.density

    /** What the current drag changes: a corner (0 top left, 1 top right, 2 bottom right, 3 bottom left), MOVE or NONE. */
    private var dragMode = NONE
    private var lastX = 0f
    private var lastY = 0f

    /**
     * A new bitmap resets the frame to the whole photo.
     */
    fun setBitmap(value: Bitmap?) {
        bitmap = value
        layoutImage()
        frame.set(imageBounds)
        invalidate()
    }

    /**
     * The frame in the bitmap's pixels, or null while no bitmap is shown.
     */
    val cropRect: Rect?
        get() {
            val bitmap = bitmap ?: return null
            if (imageBounds.width() <= 0f || imageBounds.height() <= 0f) return null
            val scale = bitmap.width / imageBounds.width()
            val left = ((frame.left - imageBounds.left) * scale).roundToInt().coerceIn(0, bitmap.width)
            val top = ((frame.top - imageBounds.top) * scale).roundToInt().coerceIn(0, bitmap.height)
            val right = ((frame.right - imageBounds.left) * scale).roundToInt().coerceIn(left, bitmap.width)
            val bottom = ((frame.bottom - imageBounds.top) * scale).roundToInt().coerceIn(top, bitmap.height)
            return Rect(left, top, right, bottom)
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the frame on the same part of the photo when the view is resized.
        val old = RectF(imageBounds)
        layoutImage()
        if (old.width() > 0f && old.height() > 0f) {
            val sx = imageBounds.width() / old.width()
            val sy = imageBounds.height() / old.height()
            frame.set(
                imageBounds.left + (frame.left - old.left) * sx,
                imageBounds.top + (frame.top - old.top) * sy,
                imageBounds.left + (frame.right - old.left) * sx,
                imageBounds.top + (frame.bottom - old.top) * sy
            )
        } else {
            frame.set(imageBounds)
        }
    }

    /** Fits the bitmap into the view, centred, keeping its proportions. */
    private fun layoutImage() {
        val bitmap = bitmap
        if (bitmap == null || width == 0 || height == 0) {
            imageBounds.setEmpty()
            return
        }
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        val left = (width - w) / 2
        val top = (height - h) / 2
        imageBounds.set(left, top, left + w, top + h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bitmap ?: return
        canvas.drawBitmap(bitmap, null, imageBounds, bitmapPaint)
        // The photo outside the frame is shaded.
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, frame.top, shadePaint)
        canvas.drawRect(imageBounds.left, frame.bottom, imageBounds.right, imageBounds.bottom, shadePaint)
        canvas.drawRect(imageBounds.left, frame.top, frame.left, frame.bottom, shadePaint)
        canvas.drawRect(frame.right, frame.top, imageBounds.right, frame.bottom, shadePaint)
        canvas.drawRect(frame, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragMode = findDragMode(event.x, event.y)
                lastX = event.x
                lastY = event.y
                return dragMode != NONE
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                drag(dx, dy)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragMode = NONE
        }
        return true
    }

    private fun findDragMode(x: Float, y: Float): Int {
        val corners = arrayOf(
            frame.left to frame.top,
            frame.right to frame.top,
            frame.right to frame.bottom,
            frame.left to frame.bottom
        )
        corners.forEachIndexed { index, (cx, cy) ->
            if (abs(x - cx) <= touchSlop && abs(y - cy) <= touchSlop) return index
        }
        return if (frame.contains(x, y)) MOVE else NONE
    }

    private fun drag(dx: Float, dy: Float) {
        when (dragMode) {
            MOVE -> {
                // The whole frame moves, stopping at the photo's edges.
                val mx = clamp(dx, imageBounds.left - frame.left, imageBounds.right - frame.right)
                val my = clamp(dy, imageBounds.top - frame.top, imageBounds.bottom - frame.bottom)
                frame.offset(mx, my)
            }
            0 -> {
                frame.left = clamp(frame.left + dx, imageBounds.left, frame.right - minFrameSize)
                frame.top = clamp(frame.top + dy, imageBounds.top, frame.bottom - minFrameSize)
            }
            1 -> {
                frame.right = clamp(frame.right + dx, frame.left + minFrameSize, imageBounds.right)
                frame.top = clamp(frame.top + dy, imageBounds.top, frame.bottom - minFrameSize)
            }
            2 -> {
                frame.right = clamp(frame.right + dx, frame.left + minFrameSize, imageBounds.right)
                frame.bottom = clamp(frame.bottom + dy, frame.top + minFrameSize, imageBounds.bottom)
            }
            3 -> {
                frame.left = clamp(frame.left + dx, imageBounds.left, frame.right - minFrameSize)
                frame.bottom = clamp(frame.bottom + dy, frame.top + minFrameSize, imageBounds.bottom)
            }
        }
    }

    /** Like coerceIn, but a range whose ends cross (a photo smaller than the least frame) keeps [lo]. */
    private fun clamp(value: Float, lo: Float, hi: Float): Float = maxOf(lo, minOf(value, hi))

    private companion object {
        const val NONE = -1
        const val MOVE = 4
    }
}
