package views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import mint.dating.R

/**
 * A one-pixel horizontal line between list rows, in the divider colour; the width comes from the
 * parent.
 */
class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    init {
        setBackgroundColor(context.getColor(R.color.settings_theme_divider))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), 1)
    }
}
