/*
 * Provides a composite text field that wraps an EditText together with a headline, an error line,
 * optional left and right icons and an eye toggle for password entry. The observable properties
 * `inputType`, `state` and `isPasswordView` each re-run a setup method whenever they are assigned,
 * so layout XML attributes, code and restored state all go through the same path. Colours and
 * background drawables come from `TaborComponentsTheme.current`, and are reapplied whenever the
 * view is attached, enabled or disabled, or told the theme changed. `text`, `headline` and `error`
 * read and write the inner views directly, and all of these values are saved into a Bundle for
 * restoring.
 */
package ru.quanotro.taborcomponents

import mint.dating.R
import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.properties.Delegates

/**
 * Inflates its layout into itself, so the inner views exist as soon as any constructor returns.
 * Each constructor then applies the XML attributes and wires up the eye toggle.
 */
class TaborComponentEditText: FrameLayout, TaborComponentsTheme.ChangedThemeListener {

    constructor(context: Context): super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    companion object {
        /**
         * A `state` of 2 shows the error background and allows the error line to appear. A `state`
         * of 1 shows the success background. Any other value, including 0, falls back to the
         * default background.
         */
        const val ERROR_STATE = 2
        const val SUCCESS_STATE = 1
        const val DEFAULT_STATE = 0
        /**
         * Only the value 1 turns on the password mode with the eye icon. Any other `inputType`
         * value is treated as normal multi-line text.
         */
        const val PASSWORD_INPUT_TYPE = 1
        const val DEFAULT_INPUT_TYPE = DEFAULT_STATE

        private const val PASS_INPUT_TYPE = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        private const val NO_PASS_INPUT_TYPE = InputType.TYPE_CLASS_TEXT
        private const val NORMAL_INPUT_TYPE = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

    /**
     * Delegates.observable runs its callback on every assignment, even when the value does not
     * change. So assigning false in init still applies the eye icon and the hidden input type. A
     * value of true means the password is shown as plain text.
     */
    private var isPasswordView: Boolean by Delegates.observable(false) { _, _, _ -> setupPasswordView() }
    var inputType: Int by Delegates.observable(DEFAULT_INPUT_TYPE) { _, _, _ -> setupInputType() }
    var state: Int by Delegates.observable(DEFAULT_STATE) { _, _, _ -> setupColor() }

    var text: String
        get() = findViewById<EditText>(R.id.taborComponentEditText).text.toString()
        set(value) {
            findViewById<EditText>(R.id.taborComponentEditText).setText(value)
        }
    var headline: String
        get() = findViewById<TextView>(R.id.taborComponentHeadlineText).text.toString()
        set(value) {
            findViewById<TextView>(R.id.taborComponentHeadlineText).text = value
            // The visibility check reads the getter back, so a blank or whitespace-only headline
            // hides the TextView.
            findViewById<TextView>(R.id.taborComponentHeadlineText).visibility = if (headline.isNotBlank()) View.VISIBLE else View.GONE
        }
    var error: String
        get() = findViewById<TextView>(R.id.taborComponentErrorText).text.toString()
        set(value) {
            findViewById<TextView>(R.id.taborComponentErrorText).text = value
            // The error line is shown only if `state` is already 2 when this setter runs. Changing
            // `state` afterwards does not update this visibility, which is why callers below set
            // `state` before `error`.
            findViewById<TextView>(R.id.taborComponentErrorText).visibility = if (error.isNotBlank() && state == ERROR_STATE) View.VISIBLE else View.GONE
        }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.tabor_component_edittext, this)
        // The inner EditText has the same id in every instance, so its own saved state would
        // overwrite another's; onSaveInstanceState keeps the text instead.
        findViewById<EditText>(R.id.taborComponentEditText).isSaveEnabled = false

        if (attrs != null) {
            // The TypedArray is recycled right after its values are copied into the views.
            context.obtainStyledAttributes(attrs, R.styleable.TaborComponentEditText).also {
                updateAttrs(it)

                it.recycle()
            }
        }

        // init password button
        isPasswordView = false
        // Each tap flips `isPasswordView`, and its observer swaps the icon and the input type. In
        // non-password mode the eye view is hidden, so it cannot receive taps.
        findViewById<ImageView>(R.id.taborComponentEyeImage).setOnClickListener {
            isPasswordView = !isPasswordView
        }
    }


    /**
     * Colours are reapplied on attach because the theme may have changed while the view was
     * detached, when no listener was registered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setupColor()
        TaborComponentsTheme.addChangedThemeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Unregistering here keeps the theme's listener list from holding on to detached views.
        TaborComponentsTheme.removeChangedThemeListener(this)
    }

    private fun updateAttrs(attrs: TypedArray) {
        // input type
        inputType = attrs.getInt(R.styleable.TaborComponentEditText_taborComponentEditTextInputType, DEFAULT_INPUT_TYPE)

        // right icon
        if (attrs.hasValue(R.styleable.TaborComponentEditText_taborComponentEditTextRightIcon)) {
            // A right icon sets the end padding to the icon-padding dimension. Only the right
            // padding changes; the left, top and bottom paddings are kept as they are.
            attrs.getResourceId(R.styleable.TaborComponentEditText_taborComponentEditTextRightIcon, 0).let {
                findViewById<ImageView>(R.id.taborComponentRightImage).setImageResource(
                    it
                )
                findViewById<ImageView>(R.id.taborComponentRightImage).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.taborComponentRightLayout).visibility = View.VISIBLE

                val padding = context.resources.getDimensionPixelSize(R.dimen.taborComponentEditTextRightIconPadding)
                findViewById<EditText>(R.id.taborComponentEditText).setPadding(
                    findViewById<EditText>(R.id.taborComponentEditText).paddingLeft,
                    findViewById<EditText>(R.id.taborComponentEditText).paddingTop,
                    padding,
                    findViewById<EditText>(R.id.taborComponentEditText).paddingBottom
                )
            }
        }
        else {
            findViewById<ImageView>(R.id.taborComponentRightImage).visibility = View.GONE
            // With no right icon, the right container stays visible only if the eye icon is
            // showing, i.e. in password mode.
            findViewById<LinearLayout>(R.id.taborComponentRightLayout).visibility = if(findViewById<ImageView>(R.id.taborComponentEyeImage).visibility == View.VISIBLE) View.VISIBLE else View.GONE

            val padding = context.resources.getDimensionPixelSize(R.dimen.taborComponentEditTextPadding)
            findViewById<EditText>(R.id.taborComponentEditText).setPadding(
                findViewById<EditText>(R.id.taborComponentEditText).paddingLeft,
                findViewById<EditText>(R.id.taborComponentEditText).paddingTop,
                padding,
                findViewById<EditText>(R.id.taborComponentEditText).paddingBottom
            )
        }

        // left icon
        if (attrs.hasValue(R.styleable.TaborComponentEditText_taborComponentEditTextLeftIcon)) {
            // The left icon only adjusts the left padding, and keeps whatever right padding the
            // branch above set.
            attrs.getResourceId(R.styleable.TaborComponentEditText_taborComponentEditTextLeftIcon, 0).let {
                findViewById<ImageView>(R.id.taborComponentLeftImage).setImageResource(
                    it
                )
                findViewById<ImageView>(R.id.taborComponentLeftImage).visibility = View.VISIBLE

                val paddingStart = context.resources.getDimensionPixelSize(R.dimen.taborComponentEditTextLeftIconPadding)
                findViewById<EditText>(R.id.taborComponentEditText).setPadding(
                    paddingStart,
                    findViewById<EditText>(R.id.taborComponentEditText).paddingTop,
                    findViewById<EditText>(R.id.taborComponentEditText).paddingRight,
                    findViewById<EditText>(R.id.taborComponentEditText).paddingBottom
                )
            }
        }
        else {
            findViewById<ImageView>(R.id.taborComponentLeftImage).visibility = View.GONE

            val paddingStart = context.resources.getDimensionPixelSize(R.dimen.taborComponentEditTextPadding)
            findViewById<EditText>(R.id.taborComponentEditText).setPadding(
                paddingStart,
                findViewById<EditText>(R.id.taborComponentEditText).paddingTop,
                findViewById<EditText>(R.id.taborComponentEditText).paddingRight,
                findViewById<EditText>(R.id.taborComponentEditText).paddingBottom
            )
        }

        // state
        state = attrs.getInt(R.styleable.TaborComponentEditText_taborComponentEditTextState, DEFAULT_STATE)

        // headline
        headline = attrs.getString(R.styleable.TaborComponentEditText_taborComponentEditTextHeadline) ?: ""

        // error
        error = attrs.getString(R.styleable.TaborComponentEditText_taborComponentEditTextError) ?: ""

        // text
        text = attrs.getString(R.styleable.TaborComponentEditText_android_text) ?: ""

        // is enabled
        isEnabled = attrs.getBoolean(R.styleable.TaborComponentEditText_android_enabled, true)
    }

    /**
     * The inner EditText is enabled or disabled along with this container, and the theme colours
     * are then reapplied.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        findViewById<EditText>(R.id.taborComponentEditText).isEnabled = enabled

        setupColor()
    }

    /**
     * For non-password types the inner EditText is switched to multi-line text. The right
     * container then stays visible only if a right icon is showing. In password mode the actual
     * input type is left to setupPasswordView.
     */
    internal fun setupInputType() {
        if (inputType == PASSWORD_INPUT_TYPE) {
            findViewById<ImageView>(R.id.taborComponentEyeImage).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.taborComponentRightLayout).visibility = View.VISIBLE

            setupPasswordView()
        }
        else {
            findViewById<EditText>(R.id.taborComponentEditText).inputType = NORMAL_INPUT_TYPE
            findViewById<ImageView>(R.id.taborComponentEyeImage).visibility = View.GONE
            findViewById<LinearLayout>(R.id.taborComponentRightLayout).visibility = if(findViewById<ImageView>(R.id.taborComponentRightImage).visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /**
     * Does nothing outside password mode. For example, with `isPasswordView` true it shows the
     * eye-enabled icon and the plain-text input type; with false it shows the eye-disabled icon
     * and the masked password type.
     */
    internal fun setupPasswordView() {
        if (inputType == PASSWORD_INPUT_TYPE) {
            val icon = if (this.isPasswordView) TaborComponentsTheme.current.taborComponentEditText.eyeEnabledRes else TaborComponentsTheme.current.taborComponentEditText.eyeDisabledRes
            ContextCompat.getDrawable(context, icon).let {
                findViewById<ImageView>(R.id.taborComponentEyeImage).setImageDrawable(it)
            }

            if (this.isPasswordView)
                findViewById<EditText>(R.id.taborComponentEditText).inputType =
                    NO_PASS_INPUT_TYPE
            else
                findViewById<EditText>(R.id.taborComponentEditText).inputType =
                    PASS_INPUT_TYPE
        }
    }

    /**
     * Text colours are loaded as ColorStateLists from the current theme. The background follows
     * `state`: 1 gives success, 2 gives error, and anything else gives default.
     */
    internal fun setupColor() {
        findViewById<EditText>(R.id.taborComponentEditText).setTextColor(
            ContextCompat.getColorStateList(context, TaborComponentsTheme.current.taborComponentEditText.textRes)
        )
        findViewById<TextView>(R.id.taborComponentHeadlineText).setTextColor(
            ContextCompat.getColorStateList(context, TaborComponentsTheme.current.taborComponentEditText.headlineTextRes)
        )
        findViewById<TextView>(R.id.taborComponentErrorText).setTextColor(
            ContextCompat.getColorStateList(context, TaborComponentsTheme.current.taborComponentEditText.errorTextRes)
        )

        findViewById<EditText>(R.id.taborComponentEditText).background = when (state) {
            SUCCESS_STATE -> ContextCompat.getDrawable(context, TaborComponentsTheme.current.taborComponentEditText.successRes)
            ERROR_STATE -> ContextCompat.getDrawable(context, TaborComponentsTheme.current.taborComponentEditText.errorRes)
            else -> ContextCompat.getDrawable(context, TaborComponentsTheme.current.taborComponentEditText.defaultRes)
        }
    }


    override fun onChangedTheme() {
        setupColor()
    }

    /**
     * The inner EditText has saving turned off in init, so the text stored in this Bundle is the
     * only copy that survives recreation.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("SUPER_STATE", super.onSaveInstanceState())

        bundle.putInt("state", state)
        bundle.putInt("inputType", inputType)
        bundle.putString("text", text)
        bundle.putString("error", error)
        bundle.putString("headline", headline)
        bundle.putBoolean("isPasswordView", isPasswordView)
        bundle.putBoolean("isEnabled", isEnabled)

        return bundle
    }

    /**
     * `this.state` is needed because the parameter named `state` hides the property. The property
     * is restored before `error` so the error line's visibility is computed correctly.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))

        this.state = bundle.getInt("state", DEFAULT_STATE)
        // Restoring `inputType` runs setupPasswordView with the not-yet-restored toggle. The
        // `isPasswordView` assignment below then corrects the icon and the input type.
        inputType = bundle.getInt("inputType", DEFAULT_INPUT_TYPE)
        text = bundle.getString("text") ?: ""
        error = bundle.getString("error") ?: ""
        headline = bundle.getString("headline") ?: ""
        isPasswordView = bundle.getBoolean("isPasswordView")

        // If the key is absent, getBoolean returns false, which leaves the view disabled.
        isEnabled = bundle.getBoolean("isEnabled")
    }

    /**
     * Holds drawable and colour resource ids read through
     * `TaborComponentsTheme.current.taborComponentEditText`. The three state ids are used for the
     * background, the three text ids for colour state lists, and the two eye ids for the toggle
     * icon.
     */
    interface Theme {
        val defaultRes: Int
        val errorRes: Int
        val successRes: Int
        val textRes: Int
        val headlineTextRes: Int
        val errorTextRes: Int
        val eyeEnabledRes: Int
        val eyeDisabledRes: Int
    }
}
