package ru.dalmenix.search2.activities.feeds.utils

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Sets one compound drawable of a TextView and keeps the other three as they are. */
object TextViewUtils {
    @JvmStatic
    fun setDrawableLeft(textView: TextView, drawable: Drawable?) {
        val current = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3])
    }

    @JvmStatic
    fun setDrawableRight(textView: TextView, drawable: Drawable?) {
        val current = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3])
    }
}
