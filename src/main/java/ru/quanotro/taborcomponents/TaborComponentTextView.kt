/*
 * A text view that takes its text color from the current TaborComponentsTheme and repaints itself
 * when that theme reports a change. Each time it is attached to a window it applies the color and
 * registers as a listener, and it unregisters on detach. As a result, only attached views receive
 * onChangedTheme calls.
 */
package ru.quanotro.taborcomponents

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class TaborComponentTextView : AppCompatTextView, TaborComponentsTheme.ChangedThemeListener {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    /**
     * Every constructor calls this, but the body does nothing with attrs.
     */
    private fun init(attrs: AttributeSet?) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupColor()
        TaborComponentsTheme.addChangedThemeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TaborComponentsTheme.removeChangedThemeListener(this)
    }

    override fun onChangedTheme() {
        setupColor()
    }

    private fun setupColor() {
        setTextColor(ContextCompat.getColorStateList(context, TaborComponentsTheme.current.taborComponentTextView.textRes))
    }

    /**
     * Supplies the color state list resource that setupColor reads for this view.
     */
    interface Theme {
        @get:ColorRes
        val textRes: Int
    }
}
