/*
 * Draws an optional filled circle centred behind the image, with its colour taken from a theme
 * attribute chosen by a type number. The type is read from the layout once at construction and can
 * be changed later with setType. onDraw paints the circle before calling the image drawing, so the
 * image sits on top.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import mint.dating.R

class IllImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var circleColor: Int = 0
    private val circlePaint: Paint = Paint()

    init {
        if (attrs != null) {
            val styled =
                getContext().obtainStyledAttributes(attrs, R.styleable.IllImageView)
            val type = styled.getInt(R.styleable.IllImageView_illImageViewType, 0)
            styled.recycle()
            setType(type)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A colour of 0 means no circle is drawn.
        if (circleColor != 0) {
            val radiusOffset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15F,
                resources.displayMetrics
            )
            circlePaint.color = circleColor
            // The radius is half the width minus 15dp; for example, a width of 200px at density 2
            // gives 100 - 30 = 70px.
            canvas.drawCircle(width / 2F, height / 2F, width / 2F - radiusOffset, circlePaint)
        }
        super.onDraw(canvas)
    }

    fun setType(type: Int) {
        // Type 1 or 2 selects a theme colour; any other type leaves circleColor unchanged, which
        // is 0 until a valid type has been set.
        val colorAttr = when (type) {
            1 -> R.attr.circleColor1
            2 -> R.attr.circleColor2
            else -> null
        }
        if (colorAttr != null) {
            circleColor = if (colorAttr != 0) {
                val value = TypedValue()
                // Resolves references, so value.data holds the final colour integer from the
                // current theme.
                context.theme.resolveAttribute(colorAttr, value, true)
                value.data
            } else {
                0
            }
        }
    }
}
