/*
 * A custom radio view made of a check image and a text label, with its checked, text and enabled
 * values read from XML attributes. Changing the checked or enabled value redraws the view through
 * setupColor. setupColor takes the image and the text color from the current TaborComponentsTheme
 * for that pair of states. After a checked change, the single listener is called. While attached
 * to a window, the view is registered for theme changes and redraws on each one, and its saved
 * state keeps text, checked and enabled next to the superclass state.
 */
package ru.quanotro.taborcomponents

import mint.dating.R
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class TaborComponentRadio : FrameLayout, TaborComponentsTheme.ChangedThemeListener {

    var text: String
        get() = findViewById<TextView>(R.id.textView).text.toString()
        set(value) {
            findViewById<TextView>(R.id.textView).text = value
        }

    var isChecked: Boolean = false
        set(value) {
            // An unchanged value returns early, so the redraw and the listener run only on a real
            // change.
            if (field == value) return
            field = value
            setupColor()
            // The listener gets the new value after the redraw, so it sees the updated appearance.
            checkedListener?.invoke(this, value)
        }

    private var checkedListener: ((TaborComponentRadio, Boolean) -> Unit)? = null

    /**
     * This is a read-only view of the listener; assigning one goes through setOnCheckedListener.
     */
    val onCheckedListener: ((TaborComponentRadio, Boolean) -> Unit)?
        get() = checkedListener

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflating into this view must come first, because the text setter and setEnabled in
        // updateAttrs look up these child views.
        LayoutInflater.from(context).inflate(R.layout.tabor_component_radio, this)

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.TaborComponentRadio).also { array ->
                updateAttrs(array)
                array.recycle()
            }
        }

        findViewById<ImageView>(R.id.checkImageView).setOnClickListener {
            // A click can only check the radio; unchecking happens from code, for example through
            // TaborComponentGroup.
            if (!isChecked) {
                isChecked = true
            }
        }
        // Touches on the label are forwarded to the center of the check image
        findViewById<TextView>(R.id.textView).setOnTouchListener { _, event ->
            event.setLocation(
                findViewById<ImageView>(R.id.checkImageView).measuredWidth / 2f,
                findViewById<ImageView>(R.id.checkImageView).measuredHeight / 2f
            )
            // The image's result tells the label whether the touch was consumed; measured sizes
            // are zero until the first measure pass.
            findViewById<ImageView>(R.id.checkImageView).dispatchTouchEvent(event)
        }
    }

    /**
     * This replaces any earlier listener; only one is kept.
     */
    fun setOnCheckedListener(listener: (TaborComponentRadio, Boolean) -> Unit) {
        checkedListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redrawing on attach applies any theme change that happened while the view was detached
        // and unregistered.
        setupColor()
        TaborComponentsTheme.addChangedThemeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TaborComponentsTheme.removeChangedThemeListener(this)
    }

    private fun updateAttrs(array: TypedArray) {
        // This runs during construction, before any listener can be set, so only the redraw takes
        // effect.
        isChecked = array.getBoolean(R.styleable.TaborComponentRadio_android_checked, false)
        array.getString(R.styleable.TaborComponentRadio_android_text)?.let { text = it }
        isEnabled = array.getBoolean(R.styleable.TaborComponentRadio_android_enabled, true)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The children mirror the enabled state so that their own state-based drawables and colors
        // follow it.
        findViewById<ImageView>(R.id.checkImageView).isEnabled = enabled
        findViewById<TextView>(R.id.textView).isEnabled = enabled
        setupColor()
    }

    private fun setupColor() {
        val drawable = ContextCompat.getDrawable(context, TaborComponentsTheme.current.taborComponentRadio.buttonRes)
        val stateChecked = android.R.attr.state_checked
        val stateEnabled = android.R.attr.state_enabled
        if (drawable is StateListDrawable) {
            // A negative attribute id means that state must be absent, so an enabled, unchecked
            // radio looks up {state_enabled, -state_checked}.
            val indexStateDrawable = drawable.findStateDrawableIndex(
                intArrayOf(
                    if (isEnabled) stateEnabled else -stateEnabled,
                    if (isChecked) stateChecked else -stateChecked
                )
            )
            // With no matching entry, the image keeps whatever drawable it already had.
            if (indexStateDrawable != -1) {
                findViewById<ImageView>(R.id.checkImageView).setImageDrawable(
                    drawable.getStateDrawable(
                        indexStateDrawable
                    )
                )
            }
        } else {
            // A drawable that is not a state list is shown unchanged for every state.
            findViewById<ImageView>(R.id.checkImageView).setImageDrawable(drawable)
        }

        val textRes = ContextCompat.getColorStateList(context, TaborComponentsTheme.current.taborComponentRadio.textRes)
        // Black is used both when no entry matches the states and when the color list resolves to
        // null.
        val textColor = textRes?.getColorForState(
            intArrayOf(
                if (!isEnabled) -stateEnabled else stateEnabled,
                if (!isChecked) -stateChecked else stateChecked
            ), Color.BLACK
        ) ?: Color.BLACK
        findViewById<TextView>(R.id.textView).setTextColor(textColor)
    }

    override fun onChangedTheme() {
        setupColor()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // The keys here must match the ones read in onRestoreInstanceState.
        return Bundle().apply {
            putParcelable("SUPER_STATE", superState)
            putString("text", text)
            putBoolean("isChecked", isChecked)
            putBoolean("isEnabled", isEnabled)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        state as Bundle
        val superState = state.getParcelable<Parcelable>("SUPER_STATE")
        super.onRestoreInstanceState(superState)
        // A missing text is restored as an empty string; restoring the checked value calls the
        // listener if the value differs.
        text = state.getString("text") ?: ""
        isChecked = state.getBoolean("isChecked")
        isEnabled = state.getBoolean("isEnabled")
    }

    /**
     * Each theme supplies a drawable for the check image and a color list for the label, and
     * setupColor resolves both by state.
     */
    interface Theme {
        @get:DrawableRes
        val buttonRes: Int
        @get:ColorRes
        val textRes: Int
    }
}
