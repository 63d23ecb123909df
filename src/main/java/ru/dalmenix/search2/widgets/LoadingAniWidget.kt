package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that shows a loading animation; the owner sets the animation drawable and starts it.
 */
class LoadingAniWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)
