/*
 * Draws a horizontal step slider over a list of id/name items: a full-width base track, a filled
 * handler track up to the selected step, a point drawable at that step, and the selected name
 * above it. Touches map an x coordinate to the nearest step through positionFromX, update the
 * private position, notify onItemChangedListener with the item id and redraw. The layout helpers
 * and onMeasure all write text measurements into the shared textBounds rect, which onDraw also
 * reuses for drawable bounds, so each call overwrites it. Items and position survive recreation
 * through a Bundle of "id|name" strings.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import app.links.drawWithBounds

import kotlin.math.max
import kotlin.math.min

import mint.dating.R

import ru.dalmenix.structures.IdNameData

class SliderWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        /**
         * 4 dp turned into whole pixels with the system display metrics, not the view's own
         * resources.
         */
        private val HORIZONTAL_PADDING = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            Resources.getSystem().displayMetrics
        ).toInt()

        private val VERTICAL_PADDING = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.taborTextSizeMd)
        color = context.getColor(R.color.tabor_slider_text_color)
    }

    /**
     * Maps a touch x to the nearest step: adding half a step before truncating rounds instead of
     * flooring. With width 300 and 4 items, count is 3 and point is 50, so x=120 gives
     * (170/300)*3=1.7 → 1 and x=160 gives 2.1 → 2. Returns 0 for fewer than two items; x outside
     * 0..width can give values outside the item range.
     */
    fun positionFromX(x: Int): Int {
        if (items.size < 2) {
            return 0
        }
        val count = items.size - 1
        val point = width.toDouble() / count / 2
        return (((x + point) / width) * count).toInt()
    }

    var items: List<IdNameData> = listOf()
        set(value) {
            field = value
            position = max(0, min(value.size - 1, position))
            invalidate()
        }

    /**
     * Id of the selected item, or -1 when there is no item at position. Setting an id that is not
     * in items leaves the selection unchanged; setting one that exists moves position without
     * notifying onItemChangedListener.
     */
    var currentItemId: Int
        get() {
            return items.getOrNull(position)?.id ?: -1
        }
        set(value) {
            val pos = items.indexOfFirst { it.id == value }
            if (pos != -1) {
                position = pos
                invalidate()
            }
        }

    val currentItemText: String
        get() {
            return items.getOrNull(position)?.name ?: ""
        }

    private val sliderBase = context.getDrawable(R.drawable.slider_base)!!
    private val sliderHandler = context.getDrawable(R.drawable.slider_handler)!!
    private val pointClick = context.getDrawable(R.drawable.slider_point_click)!!
    private val pointDefault = context.getDrawable(R.drawable.slider_point_default)!!
    /**
     * Switches between pointDefault and pointClick while a finger is down; its size also sets the
     * slider line height and the point x.
     */
    private var currentPoint = pointDefault

    /**
     * Scratch rect shared by text measurement and drawable bounds; every helper below overwrites
     * it.
     */
    private val textBounds = Rect()
    private var position: Int = 0

    /**
     * Receives the selected item's id, and only from touch events.
     */
    var onItemChangedListener: ((Int) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw slice
        run {
            val y = getCenterSliderLine()
            // The base track spans the width minus padding, centred on the slider line and shifted
            // down by VERTICAL_PADDING; adding height minus half height keeps the full height when
            // it is odd.
            textBounds.set(
                HORIZONTAL_PADDING,
                y - sliderBase.intrinsicHeight / 2 + VERTICAL_PADDING,
                width - HORIZONTAL_PADDING,
                y + sliderBase.intrinsicHeight - sliderBase.intrinsicHeight / 2 + VERTICAL_PADDING
            )
            sliderBase.drawWithBounds(canvas, textBounds)
        }
        // Draw active slice
        if (items.size > 1) {
            run {
                val x = getCenterPointLine()
                // getCenterSliderLine measures text into textBounds, so it must run before
                // textBounds.set fills in the drawable bounds.
                val y = getCenterSliderLine()
                // The handler track fills from the left padding up to the point centre, marking
                // the selected part.
                textBounds.set(
                    HORIZONTAL_PADDING,
                    y - sliderHandler.intrinsicHeight / 2 + VERTICAL_PADDING,
                    x - HORIZONTAL_PADDING,
                    y + sliderHandler.intrinsicHeight - sliderHandler.intrinsicHeight / 2 + VERTICAL_PADDING
                )
                sliderHandler.drawWithBounds(canvas, textBounds)
            }
            run {
                val x = getCenterPointLine()
                val y = getCenterSliderLine()
                textBounds.set(
                    x - currentPoint.intrinsicWidth / 2,
                    y - currentPoint.intrinsicHeight / 2 + VERTICAL_PADDING,
                    x + currentPoint.intrinsicWidth - currentPoint.intrinsicWidth / 2,
                    y + currentPoint.intrinsicHeight - currentPoint.intrinsicHeight / 2 + VERTICAL_PADDING
                )
                currentPoint.drawWithBounds(canvas, textBounds)
            }
            val text = items.getOrNull(position)?.name ?: ""
            canvas.drawText(text, getLeftTextLine().toFloat(), getTopTextLine().toFloat(), textPaint)
        }
    }

    /**
     * Takes the full offered width and a height of text height plus pointClick height plus
     * padding; heightMeasureSpec is not consulted.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        textPaint.getTextBounds(currentItemText, 0, currentItemText.length, textBounds)
        val roundAvatarSize = MeasureSpec.getSize(widthMeasureSpec)
        val height = pointClick.intrinsicHeight
        setMeasuredDimension(roundAvatarSize, textBounds.height() + height + VERTICAL_PADDING)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle built by onSaveInstanceState; the cast throws for anything else.
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))

        // Each saved string is split at "|": entries whose first part is not an integer or that
        // lack a second part are dropped, and only the text up to the next "|" becomes the name.
        items = bundle.getStringArrayList("items")
            ?.mapNotNull { it.split("|").getOrNull(0)?.toIntOrNull()
                ?.let { id ->
                    it.split("|").getOrNull(1)?.let { name ->
                        IdNameData(id, name)
                    }
                }
        } ?: listOf()
        // Runs after items because the items setter clamps position; this write replaces that
        // clamped value.
        this.position = bundle.getInt("mPosition", 0)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState: Parcelable? = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("SUPER_STATE", superState)
        // Items are encoded as "id|name", so id 7 with name "Moscow" becomes "7|Moscow".
        bundle.putStringArrayList("items", ArrayList(items.map {
            "${it.id}|${it.name}"
        }))
        bundle.putInt("mPosition", position)
        return bundle
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            // Pressing shows pointClick and jumps straight to the touched step, notifying only
            // when the step changes.
            MotionEvent.ACTION_DOWN -> {
                currentPoint = pointClick
                // Keeps a scrolling parent from taking over the gesture while the finger drags the
                // point.
                parent.requestDisallowInterceptTouchEvent(true)
                val pos = positionFromX(event.x.toInt())
                if (pos != position) {
                    position = pos
                    items.getOrNull(pos)?.let {
                        onItemChangedListener?.invoke(it.id)
                    }
                }
                invalidate()
                true
            }
            // Releasing or cancelling gives touch interception back to the parent and restores
            // pointDefault.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                currentPoint = pointDefault
                invalidate()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val pos = positionFromX(event.x.toInt())
                if (pos != position) {
                    // Clamps the step into 0..size-1 before it is stored.
                    position = min(max(0, pos), items.size - 1)
                    items.getOrNull(position)?.let {
                        onItemChangedListener?.invoke(it.id)
                    }
                    invalidate()
                }
                true
            }
            else -> false
        }
    }

    private fun getCenterPointLine(): Int {
        if (items.size < 2) {
            return 0
        }
        // Keeps the point inside the view at both ends: width 300, point width 20, 4 items and
        // position 2 give 2/3*280+10 = 196.
        val x = ((position.toDouble() / (items.size - 1)) * ((width - currentPoint.intrinsicWidth).toDouble()) + (currentPoint.intrinsicWidth * 0.5)).toInt()
        return x
    }

    private fun getCenterSliderLine(): Int {
        textPaint.getTextBounds(currentItemText, 0, currentItemText.length, textBounds)
        // The slider line sits below the text row: text height plus half the point height.
        return currentPoint.intrinsicHeight / 2 + textBounds.height()
    }

    private fun getLeftTextLine(): Int {
        textPaint.getTextBounds(currentItemText, 0, currentItemText.length, textBounds)
        // Centres the text on the point, clamps it 10 px from the right edge and then 10 px from
        // the left, so the left margin wins when the text is wider than the view.
        return max(
            10,
            min(width - textBounds.width() - 10, getCenterPointLine() - textBounds.width() / 2)
        )
    }

    private fun getTopTextLine(): Int {
        textPaint.getTextBounds(currentItemText, 0, currentItemText.length, textBounds)
        // Used as the drawText baseline, so the text row occupies the top of the view.
        return textBounds.height()
    }
}
