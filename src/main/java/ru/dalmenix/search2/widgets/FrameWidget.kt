/*
 * Wraps arbitrary child content in a framed area with a headline, headline hint, error text and
 * outline hint. The frame layout is inflated into this vertical LinearLayout, and after that every
 * addView overload sends children into contentView, so XML children end up inside the frame. Text
 * setters show a label only when its text is non-empty. The frame background is recomputed by
 * updateBackground whenever the error, frameEnabled, holdErrorState or includePadding changes. All
 * texts and flags are saved into a Bundle and restored through the same setters, so labels and
 * background are rebuilt together.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import mint.dating.R
import ru.dalmenix.search.databinding.WidgetFrameBinding

open class FrameWidget(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: WidgetFrameBinding

    private var frameEnabled: Boolean = true
    private var holdErrorState: Boolean = false
    private var includePadding: Boolean = true

    // Becomes true at the end of construction; until then children are added to this layout itself
    private val useBinding: Boolean

    init {
        orientation = VERTICAL
        // During this inflate useBinding still holds the JVM default false, because it is assigned
        // only at the end of init. So the addView overrides attach the frame's views to this
        // layout itself and never touch the binding, which does not exist yet.
        LayoutInflater.from(context).inflate(R.layout.widget_frame, this)

        val contentView: FrameLayout? = findViewById(R.id.contentView)
        val errorTextView: TextView? = findViewById(R.id.errorTextView)
        val headlineHintTextView: TextView? = findViewById(R.id.headlineHintTextView)
        val headlineTextView: TextView? = findViewById(R.id.headlineTextView)
        val outlineHintTextView: TextView? = findViewById(R.id.outlineHintTextView)
        // The binding is built by hand from the found views. If any view is missing, the first
        // missing one in the order checked is named in a NullPointerException.
        if (contentView == null ||
            errorTextView == null ||
            headlineHintTextView == null ||
            headlineTextView == null ||
            outlineHintTextView == null
        ) {

            val missingId = when {
                contentView == null -> R.id.contentView
                errorTextView == null -> R.id.errorTextView
                headlineHintTextView == null -> R.id.headlineHintTextView
                headlineTextView == null -> R.id.headlineTextView
                else -> R.id.outlineHintTextView
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        binding = WidgetFrameBinding(
            this,
            contentView,
            errorTextView,
            headlineHintTextView,
            headlineTextView,
            outlineHintTextView
        )

        // Each setter applies immediately and calls updateBackground where relevant, so the
        // background reflects every attribute once the last one is set. Absent attributes give
        // empty texts, frameEnabled true, and false for holdErrorState and includePadding.
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.FrameWidget)
        setHeadline(attributeSet.getString(R.styleable.FrameWidget_frameWidgetHeadline) ?: "")
        setHeadlineHint(attributeSet.getString(R.styleable.FrameWidget_frameWidgetHeadlineHint) ?: "")
        setError(attributeSet.getString(R.styleable.FrameWidget_frameWidgetError) ?: "")
        setOutlineHint(attributeSet.getString(R.styleable.FrameWidget_frameWidgetOutlineHint) ?: "")
        setFrameEnabled(attributeSet.getBoolean(R.styleable.FrameWidget_frameWidgetFrameEnabled, true))
        setHoldErrorState(attributeSet.getBoolean(R.styleable.FrameWidget_frameWidgetHoldErrorState, false))
        setIncludePadding(attributeSet.getBoolean(R.styleable.FrameWidget_frameWidgetIncludePadding, false))
        attributeSet.recycle()
        // From here on, children added by layout inflation or code go into contentView.
        useBinding = true
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle from onSaveInstanceState; the defaults for missing keys match the
        // attribute defaults used in init.
        val bundle = (state as Bundle)
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))
        setHeadline(bundle.getString("headline", ""))
        setHeadlineHint(bundle.getString("headlineHint", ""))
        setError(bundle.getString("error", ""))
        setOutlineHint(bundle.getString("outlineHint", ""))
        setFrameEnabled(bundle.getBoolean("frameEnabled", true))
        setHoldErrorState(bundle.getBoolean("holdErrorState", false))
        setIncludePadding(bundle.getBoolean("includePadding", false))
    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("SUPER_STATE", parcelable)
        bundle.putString("headline", getHeadline())
        bundle.putString("headlineHint", getHeadlineHint())
        bundle.putString("error", getError())
        bundle.putString("outlineHint", getOutlineHint())
        bundle.putBoolean("frameEnabled", frameEnabled)
        bundle.putBoolean("holdErrorState", holdErrorState)
        bundle.putBoolean("includePadding", includePadding)
        return bundle
    }

    fun setFrameEnabled(value: Boolean) {
        this.frameEnabled = value
        updateBackground()
    }

    /**
     * While [holdErrorState] is true the frame keeps the error background,
     * otherwise the background depends on whether an error text is set
     * */
    fun setHoldErrorState(value: Boolean) {
        this.holdErrorState = value

        updateBackground()
    }

    fun setIncludePadding(value: Boolean) {
        this.includePadding = value

        updateBackground()
    }

    fun setHeadline(value: String) {
        binding.headlineTextView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        binding.headlineTextView.text = value
    }

    fun setHeadlineHint(value: String) {
        binding.headlineHintTextView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        binding.headlineHintTextView.text = value
    }

    fun setError(value: String) {
        binding.errorTextView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        binding.errorTextView.text = value

        updateBackground()
    }

    fun setOutlineHint(value: String) {
        binding.outlineHintTextView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        binding.outlineHintTextView.text = value
    }

    fun setErrorTextSize(value: Float) {
        binding.errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
    }

    /**
     * Adds or removes state_focused in the content background's current state set; removing it
     * first keeps it from being listed twice. A background that is not a StateListDrawable,
     * including a null one, is left unchanged.
     */
    fun setFocusedDrawable(focus: Boolean) {
        var drawable = binding.contentView.background

        if (drawable is StateListDrawable) {
            drawable.let { stateListDrawable ->
                val state = stateListDrawable.state.toMutableList()
                state.remove(android.R.attr.state_focused)
                if (focus) state.add(android.R.attr.state_focused)
                stateListDrawable.state = state.toIntArray()
            }
        }
    }

    /**
     * Example: with the frame enabled, holdErrorState false and an empty error, the result is
     * widget_text_input. Setting any non-empty error switches to widget_text_input_error. With
     * holdErrorState true the error drawable stays even after the error is cleared.
     */
    private fun updateBackground() {
        if (frameEnabled) {
            if (holdErrorState) {
                binding.contentView.setBackgroundResource(R.drawable.widget_text_input_error)
            } else {
                binding.contentView.setBackgroundResource(
                    if (getError().isEmpty()) R.drawable.widget_text_input
                    else R.drawable.widget_text_input_error
                )
            }
            // With includePadding true the padding is left as it stands after the background
            // change; false forces zero padding.
            if (!includePadding) {
                binding.contentView.setPadding(0, 0, 0, 0)
            }
        } else {
            // A disabled frame has no background and no padding, whatever the error or padding
            // flags say.
            binding.contentView.background = null
            binding.contentView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Null text reads as an empty string, matching the setters, which hide a label when its text
     * is empty.
     */
    fun getHeadline(): String = binding.headlineTextView.text?.toString() ?: ""

    fun getHeadlineHint(): String = binding.headlineHintTextView.text?.toString() ?: ""

    fun getError(): String = binding.errorTextView.text?.toString() ?: ""

    fun getOutlineHint(): String = binding.outlineHintTextView.text?.toString() ?: ""

    /**
     * Returns pixels, so it differs from the sp value given to setErrorTextSize whenever the
     * scaled density is not 1.
     */
    fun getErrorTextSize(): Float = binding.errorTextView.textSize

    fun getFrameEnabled(): Boolean = frameEnabled

    fun getHoldErrorState(): Boolean = holdErrorState

    fun getIncludePadding(): Boolean = includePadding

    /**
     * Final, so subclasses cannot bypass the redirect into contentView; every overload below
     * follows the same useBinding check.
     */
    final override fun addView(child: View?) {
        if (!useBinding) {
            super.addView(child)
            return
        }
        binding.contentView.addView(child)
    }

    final override fun addView(child: View?, index: Int) {
        if (!useBinding) {
            super.addView(child, index)
            return
        }
        binding.contentView.addView(child, index)
    }

    final override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (!useBinding) {
            super.addView(child, params)
            return
        }
        binding.contentView.addView(child, params)
    }

    final override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (!useBinding) {
            super.addView(child, index, params)
            return
        }
        binding.contentView.addView(child, index, params)
    }

    final override fun addView(child: View?, width: Int, height: Int) {
        if (!useBinding) {
            super.addView(child, width, height)
            return
        }
        binding.contentView.addView(child, width, height)
    }
}
