/*
 * Custom checkbox view made of an inflated image and a text label, whose images and text color
 * come from the current TaborComponentsTheme. Clicking the image, or touching the label, flips
 * isChecked, and the setter notifies the listener only on a real change. Every state or theme
 * change ends in setupColor, which picks the drawable for the current type and the enabled and
 * checked state. It listens for theme changes only while attached, and saves its text, type and
 * checked and enabled flags in a Bundle.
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

import androidx.core.content.ContextCompat

import kotlin.properties.Delegates

class TaborComponentCheckbox : FrameLayout, TaborComponentsTheme.ChangedThemeListener {
    companion object {
        const val NORMAL_TYPE = 0
        const val HEART_TYPE = 1
    }

    interface Theme {
        val normalButtonRes: Int
        val heartButtonRes: Int
        val textRes: Int
    }

    /**
     * Any assignment, even of the same value, reapplies the colors; the initial NORMAL_TYPE does
     * not.
     */
    var type: Int by Delegates.observable(NORMAL_TYPE) { _, _, _ ->
        setupColor()
    }

    /**
     * Assigning the current value again is ignored, so neither the colors nor the listener run.
     */
    var isChecked: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                setupColor()
                checkedListener?.invoke(this, value)
            }
        }
    private var checkedListener: ((checkbox: TaborComponentCheckbox, isChecked: Boolean) -> Unit)? = null
    val onCheckedListener: ((checkbox: TaborComponentCheckbox, isChecked: Boolean) -> Unit)?
        get() = checkedListener
    var text: String
        get() { return findViewById<TextView>(R.id.textView).text.toString() }
        set(value) { findViewById<TextView>(R.id.textView).text = value }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    /**
     * The layout must be inflated first, because the attribute setters below look up its image and
     * text views.
     */
    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.tabor_component_checkbox, this)

        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.TaborComponentCheckbox)
            updateAttrs(attributes)
            attributes.recycle()
        }

        findViewById<ImageView>(R.id.checkImageView).setOnClickListener {
            isChecked = !isChecked
        }

        // Moves the label's touch to the center of the image and sends it there, so a tap on the
        // text triggers the image's click listener; for a 48 by 48 image the event lands at (24,
        // 24).
        findViewById<TextView>(R.id.textView).setOnTouchListener { _, event ->
            event.setLocation(
                findViewById<ImageView>(R.id.checkImageView).measuredWidth.toFloat() / 2f,
                findViewById<ImageView>(R.id.checkImageView).measuredHeight.toFloat() / 2f
            )

            return@setOnTouchListener findViewById<ImageView>(R.id.checkImageView).dispatchTouchEvent(event)
        }
    }

    fun setOnCheckedListener(listener: (checkbox: TaborComponentCheckbox, isChecked: Boolean) -> Unit) {
        checkedListener = listener
    }

    /**
     * Reapplies colors on attach, so a theme changed while detached is picked up.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupColor()
        TaborComponentsTheme.addChangedThemeListener(this)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TaborComponentsTheme.removeChangedThemeListener(this)
    }

    private fun updateAttrs(attributes: TypedArray) {
        // Runs during init, before any listener can be set, so no callback fires here.
        isChecked = attributes.getBoolean(R.styleable.TaborComponentCheckbox_android_checked, false)
        attributes.getString(R.styleable.TaborComponentCheckbox_android_text)?.let { text = it }
        isEnabled = attributes.getBoolean(R.styleable.TaborComponentCheckbox_android_enabled, true)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<ImageView>(R.id.checkImageView).isEnabled = enabled
        findViewById<TextView>(R.id.textView).isEnabled = enabled
        setupColor()
    }

    private fun setupColor() {
        val d = if (type == HEART_TYPE) {
            ContextCompat.getDrawable(context, TaborComponentsTheme.current.taborComponentCheckbox.heartButtonRes)
        } else {
            ContextCompat.getDrawable(context, TaborComponentsTheme.current.taborComponentCheckbox.normalButtonRes)
        }

        if (d is StateListDrawable) {
            // A negative attribute asks for that state to be absent: an enabled, unchecked box
            // queries [state_enabled, -state_checked]. If no item matches, index -1 leaves the
            // current image in place.
            val stateEnabled = if (isEnabled) android.R.attr.state_enabled else - android.R.attr.state_enabled
            val stateChecked = if (isChecked) android.R.attr.state_checked else - android.R.attr.state_checked
            val stateIndex = d.findStateDrawableIndex(intArrayOf(stateEnabled, stateChecked))
            if (stateIndex != -1) {
                val drawable = d.getStateDrawable(stateIndex)
                findViewById<ImageView>(R.id.checkImageView).setImageDrawable(drawable)
            }
        } else {
            // A drawable that is not a state list is shown as it is for every state.
            findViewById<ImageView>(R.id.checkImageView).setImageDrawable(d)
        }

        val textState = ContextCompat.getColorStateList(context, TaborComponentsTheme.current.taborComponentCheckbox.textRes)

        val stateEnabled = if (!isEnabled) -android.R.attr.state_enabled else android.R.attr.state_enabled
        val stateChecked = if (!isChecked) -android.R.attr.state_checked else android.R.attr.state_checked

        // Falls back to black when the resource gives no color list or no entry matches.
        findViewById<TextView>(R.id.textView).setTextColor(textState?.getColorForState(intArrayOf(stateEnabled, stateChecked), Color.BLACK) ?: Color.BLACK)
    }

    override fun onChangedTheme() {
        setupColor()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superParcelableState = super.onSaveInstanceState()
        val bundleState = Bundle()
        // SUPER_STATE wraps the parent's state so onRestoreInstanceState can unwrap it.
        bundleState.putParcelable("SUPER_STATE", superParcelableState)
        bundleState.putString("text", text)
        bundleState.putInt("type", type)
        bundleState.putBoolean("isChecked", isChecked)
        bundleState.putBoolean("isEnabled", isEnabled)
        return bundleState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the Bundle built by onSaveInstanceState; a missing type reads as 0, which is
        // NORMAL_TYPE.
        val bundleState = state as Bundle
        super.onRestoreInstanceState(bundleState.getParcelable("SUPER_STATE"))
        text = bundleState.getString("text") ?: ""
        type = bundleState.getInt("type")
        // Goes through the setter, so the checked listener fires when the restored value differs.
        isChecked = bundleState.getBoolean("isChecked")
        bundleState.getBoolean("isEnabled").let { isEnabled = it }
    }
}
