/*
 * An image view that always shows the separator drawable, sized to the width offered by its parent
 * and to a fixed height read from a dimension resource.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmOverloads
import ru.dalmenix.search.R

@StabilityInferred(0)
class DelimiterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : AppCompatImageView(context, attrs, style) {
    private val lineHeight: Int

    init {
        lineHeight = context.resources.getDimension(R.dimen.lineDelimiterDimen).toInt()
        setImageResource(R.drawable.tabor_separate_line)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored, so parent limits never change the line's thickness. Under an
        // UNSPECIFIED width spec, getSize may return 0.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), lineHeight)
    }
}
