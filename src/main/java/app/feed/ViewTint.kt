package app.feed

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Puts an icon at the start of a text view, keeping its other compound drawables. The callers set
 * the tint list and the text colour themselves.
 */
object ViewTint {

    @JvmStatic
    fun setDrawable(view: TextView, drawable: Drawable?) {
        val current = view.compoundDrawablesRelative
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3])
    }

    @JvmStatic
    fun setTint(view: TextView, drawable: Drawable?) {
        setDrawable(view, drawable)
    }
}
