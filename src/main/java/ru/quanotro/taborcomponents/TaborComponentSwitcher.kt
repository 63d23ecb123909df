/*
 * A toggle view that inflates a layout with a label, a hint and a two-layer field with a sliding
 * button, and flips its checked state when pressed while enabled. Every assignment to isChecked
 * runs startSwitcherAnimation, which cross-fades the unchecked and checked layers and slides the
 * button, or jumps straight to the end state when animation is suppressed or in edit mode.
 * Backgrounds and text colors come from TaborComponentsTheme.current and are reapplied on
 * creation, on attach, on enable changes and on theme change notifications. Checked and enabled
 * state are saved to and restored from a Bundle.
 */
package ru.quanotro.taborcomponents

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import kotlin.properties.Delegates
import mint.dating.R

class TaborComponentSwitcher : FrameLayout, TaborComponentsTheme.ChangedThemeListener {
    interface Theme {
        val checkedFieldRes: Int
        val unCheckedFieldRes: Int
        val buttonRes: Int
        val hintRes: Int
        val textRes: Int
    }

    /**
     * The observer fires on every assignment, even of the same value, so setting the current value
     * again replays the transition.
     */
    var isChecked: Boolean by Delegates.observable(initialValue = false) { _, _, _ -> startSwitcherAnimation() }
    /**
     * Cleared only while withoutAnimation runs, so that the observer snaps to the end state
     * instead of animating.
     */
    private var isAnimationEnabled = true

    // The views of tabor_component_switcher, looked up in this view once it is inflated.
    private val textView: TextView get() = findViewById(R.id.textView)
    private val hintTextView: TextView get() = findViewById(R.id.hintTextView)
    private val fieldFrame: FrameLayout get() = findViewById(R.id.fieldFrame)
    private val fieldUncheckedView: View get() = findViewById(R.id.fieldUncheckedView)
    private val fieldCheckedView: View get() = findViewById(R.id.fieldCheckedView)
    private val fieldButtonView: View get() = findViewById(R.id.fieldButtonView)

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Must run before anything uses the view getters, which look up children of this inflated
        // layout.
        LayoutInflater.from(context)
            .inflate(R.layout.tabor_component_switcher, this)

        // Without attributes the view stays unchecked and enabled, and the text views keep their
        // layout content.
        if (attrs != null) {
            val typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.TaborComponentSwitcher)

            updateAttrs(typedArray)

            typedArray.recycle()
        }
        setupColor()
    }

    /**
     * Colors are reapplied in case the theme changed while detached; the listener registered here
     * is removed in onDetachedFromWindow.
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

    private fun updateAttrs(typedArray: TypedArray) {
        // The initial state from XML is applied without animation, so the view starts already in
        // its final position.
        withoutAnimation {
            isChecked = typedArray.getBoolean(R.styleable.TaborComponentSwitcher_android_checked, false)
        }

        textView.text = typedArray.getString(R.styleable.TaborComponentSwitcher_android_text) ?: ""
        hintTextView.text = typedArray.getString(R.styleable.TaborComponentSwitcher_android_hint) ?: ""

        // Goes through the overridden setEnabled, which passes the state to the children and
        // recolors them.
        isEnabled = typedArray.getBoolean(R.styleable.TaborComponentSwitcher_android_enabled, true)

        // A missing attribute becomes "", so that text view is hidden.
        textView.isVisible = textView.text.isNotBlank()
        hintTextView.isVisible = hintTextView.text.isNotBlank()
    }

    /**
     * The toggle happens on press, not on release; other events go to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_DOWN) {
            performClick()
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun performClick(): Boolean {
        // Called before the enabled check, so a click listener is notified even while the view is
        // disabled.
        super.performClick()

        if (!isEnabled) return false

        isChecked = !isChecked
        return true
    }

    /**
     * Passes the state to the text and field views so their state-dependent colors and backgrounds
     * follow, then reapplies the theme.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView.isEnabled = enabled
        hintTextView.isEnabled = enabled
        fieldUncheckedView.isEnabled = enabled
        fieldCheckedView.isEnabled = enabled

        setupColor()
    }

    /**
     * Restores the previous flag rather than true, so nested calls keep an outer suppression.
     */
    private fun withoutAnimation(func: () -> Unit) {
        val isAnimationEnableStartState = isAnimationEnabled
        isAnimationEnabled = false
        func.invoke()
        isAnimationEnabled = isAnimationEnableStartState
    }

    @Suppress("WeakerAccess")
    fun startSwitcherAnimation() {
        // deltaOffset equals frameWidth minus rightMargin minus button width minus leftMargin, the
        // distance the button travels. For example, a 48 px frame, 2 px margins and a 20 px button
        // give 46, then 26, then 24. Sizes come from layout params, so these casts require a
        // LinearLayout parent for fieldFrame and a FrameLayout parent for the button.
        val frameWidth = (fieldFrame.layoutParams as LinearLayout.LayoutParams).width.toFloat()
        val startOffset = frameWidth - (fieldButtonView.layoutParams as FrameLayout.LayoutParams).rightMargin
        val endOffset = startOffset - (fieldButtonView.layoutParams as FrameLayout.LayoutParams).width
        val deltaOffset = endOffset - (fieldButtonView.layoutParams as FrameLayout.LayoutParams).leftMargin

        // Start actions snap each view to the opposite end, so every toggle plays the full 300 ms
        // span; end actions pin the exact final values.
        if (isChecked) {
            // isInEditMode is true in the layout preview, where the end state is set directly.
            if (!isAnimationEnabled || isInEditMode) {
                fieldUncheckedView.alpha = 0f
                fieldCheckedView.alpha = 1f
                fieldButtonView.translationX = deltaOffset
                return
            }

            fieldUncheckedView
                .animate()
                .withStartAction { fieldUncheckedView.alpha = 1f }
                .alpha(0f)
                .setDuration(300)
                .withEndAction { fieldUncheckedView.alpha = 0f }
                .start()

            fieldCheckedView
                .animate()
                .withStartAction { fieldCheckedView.alpha = 0f }
                .alpha(1f)
                .setDuration(300)
                .withEndAction { fieldCheckedView.alpha = 1f }
                .start()

            fieldButtonView
                .animate()
                .withStartAction { fieldButtonView.translationX = 0f }
                .translationX(deltaOffset)
                .setDuration(300)
                .withEndAction { fieldButtonView.translationX = deltaOffset }
                .start()

        } else {
            // The mirror of the checked branch: the unchecked layer fades in and the button
            // returns to translation 0.
            if (!isAnimationEnabled || isInEditMode) {
                fieldUncheckedView.alpha = 1f
                fieldCheckedView.alpha = 0f
                fieldButtonView.translationX = 0f
                return
            }

            fieldUncheckedView
                .animate()
                .withStartAction { fieldUncheckedView.alpha = 0f }
                .alpha(1f)
                .setDuration(300)
                .withEndAction { fieldUncheckedView.alpha = 1f }
                .start()

            fieldCheckedView
                .animate()
                .withStartAction { fieldCheckedView.alpha = 1f }
                .alpha(0f)
                .setDuration(300)
                .withEndAction { fieldCheckedView.alpha = 0f }
                .start()

            fieldButtonView
                .animate()
                .withStartAction { fieldButtonView.translationX = deltaOffset }
                .translationX(0f)
                .setDuration(300)
                .withEndAction { fieldButtonView.translationX = 0f }
                .start()
        }
    }

    /**
     * Text colors are color state lists, so the enabled state of the text views selects their
     * color.
     */
    private fun setupColor() {
        fieldUncheckedView.setBackgroundResource(TaborComponentsTheme.current.taborComponentSwitcher.unCheckedFieldRes)
        fieldCheckedView.setBackgroundResource(TaborComponentsTheme.current.taborComponentSwitcher.checkedFieldRes)
        fieldButtonView.setBackgroundResource(TaborComponentsTheme.current.taborComponentSwitcher.buttonRes)
        textView.setTextColor(ContextCompat.getColorStateList(context, TaborComponentsTheme.current.taborComponentSwitcher.textRes))
        hintTextView.setTextColor(ContextCompat.getColorStateList(context, TaborComponentsTheme.current.taborComponentSwitcher.hintRes))
    }

    override fun onChangedTheme() {
        withoutAnimation {
            setupColor()
        }
    }

    /**
     * Keys must match those read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return Bundle().also {
            it.putParcelable("SUPER_STATE", superState)
            it.putBoolean("isChecked", isChecked)
            it.putBoolean("isEnabled", isEnabled)
        }
    }

    /**
     * Assumes state produced by onSaveInstanceState. A missing key reads as false, so the view
     * would come back disabled. Assigning isChecked goes through the observer, so it animates
     * unless animation is suppressed.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))

        isChecked = bundle.getBoolean("isChecked")
        isEnabled = bundle.getBoolean("isEnabled")
    }
}
