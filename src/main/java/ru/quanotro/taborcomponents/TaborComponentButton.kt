/*
 * A custom Android button that inflates a layout holding a text view and a shadow frame, then
 * styles them from four observable properties: size, color, isRounded and isOutline. Assigning a
 * property reruns setupSize or setupColor, which pick resources from the current theme's button
 * Theme and apply them to the inner views. Attaching to a window applies both and registers for
 * theme changes, and detaching unregisters. State is saved to a Bundle and restored by reassigning
 * the properties, which restyles the button again.
 */
package ru.quanotro.taborcomponents

import mint.dating.R
import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import kotlin.properties.Delegates

class TaborComponentButton : FrameLayout, TaborComponentsTheme.ChangedThemeListener {

    /**
     * Every constructor routes to init, so XML and code creation both inflate the inner layout.
     */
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
     * Size and color codes read by setupSize and setupColor; any other value falls to their else
     * branches, giving large size and green color.
     */
    companion object {
        const val LARGE_SIZE = 0
        const val MEDIUM_SIZE = 1
        const val SMALL_SIZE = 2

        const val GREEN_COLOR = 0
        const val RED_COLOR = 1
        const val ORANGE_COLOR = 2
        const val GRAY_COLOR = 3
    }

    /**
     * Resource ids a theme supplies; setupColor chooses among them by isOutline, then isRounded,
     * then color.
     */
    interface Theme {
        fun getPrimaryShadowRes(): Int
        fun getPrimaryRoundedShadowRes(): Int

        fun getGreenPrimaryButtonRes(): Int
        fun getOrangePrimaryButtonRes(): Int
        fun getRedPrimaryButtonRes(): Int
        fun getGrayPrimaryButtonRes(): Int

        fun getGreenOutlineButtonRes(): Int
        fun getOrangeOutlineButtonRes(): Int
        fun getRedOutlineButtonRes(): Int
        fun getGrayOutlineButtonRes(): Int

        fun getGreenRoundedPrimaryButtonRes(): Int
        fun getOrangeRoundedPrimaryButtonRes(): Int
        fun getRedRoundedPrimaryButtonRes(): Int
        fun getGrayRoundedPrimaryButtonRes(): Int

        fun getGreenRoundedOutlineButtonRes(): Int
        fun getOrangeRoundedOutlineButtonRes(): Int
        fun getRedRoundedOutlineButtonRes(): Int
        fun getGrayRoundedOutlineButtonRes(): Int

        fun getPrimaryTextButtonRes(): Int
        fun getGreenOutlineTextButtonRes(): Int
        fun getOrangeOutlineTextButtonRes(): Int
        fun getRedOutlineTextButtonRes(): Int
        fun getGrayOutlineTextButtonRes(): Int
    }


    /**
     * Delegates.observable calls its handler on every assignment, even with an unchanged value, so
     * each write restyles the view.
     */
    var size by Delegates.observable(
        LARGE_SIZE, { _, _, _ -> setupSize() })

    var color by Delegates.observable(
        GREEN_COLOR, { _, _, _ -> setupColor() })

    var isRounded by Delegates.observable(
        false, { _, _, _ -> setupColor() })

    var isOutline by Delegates.observable(
        false, { _, _, _ -> setupColor() })


    /**
     * Inflation must come first, because the setters run by updateAttrs look up child views
     * through findViewById.
     */
    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.tabor_component_button, this)

        // With no attributes, as when built from code, the defaults stay and no text is set.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.TaborComponentButton)

            updateAttrs(attributes)

            // The TypedArray is recycled only after every value has been read.
            attributes.recycle()
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Styling is applied again on attach because theme changes that happen while detached are
        // not received.
        setupSize()
        setupColor()

        TaborComponentsTheme.addChangedThemeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        TaborComponentsTheme.removeChangedThemeListener(this)
    }


    private fun updateAttrs(attributes: TypedArray) {
        // Color and size fall back to their current values, GREEN_COLOR and LARGE_SIZE at this
        // point, while the flags fall back to false. Each assignment triggers its setup method, so
        // setupColor runs several times here.
        color = attributes.getInt(
            R.styleable.TaborComponentButton_taborComponentButtonColor,
            color
        )
        size = attributes.getInt(
            R.styleable.TaborComponentButton_taborComponentButtonSize,
            size
        )
        isRounded = attributes.getBoolean(
            R.styleable.TaborComponentButton_taborComponentButtonRounded,
            false
        )
        isOutline = attributes.getBoolean(
            R.styleable.TaborComponentButton_taborComponentButtonOutline,
            false
        )
        // A missing text attribute becomes an empty string.
        findViewById<TextView>(R.id.textView).text = attributes.getString(R.styleable.TaborComponentButton_android_text) ?: ""
        // This goes through the overridden setEnabled, which restyles the button for its enabled
        // state.
        isEnabled = attributes.getBoolean(R.styleable.TaborComponentButton_android_enabled, true)
    }

    /**
     * The inner text view mirrors the enabled state, and the colors are recomputed because the
     * shadow depends on isEnabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<TextView>(R.id.textView).isEnabled = enabled

        setupColor()
    }

    private fun setupColor() {
        // Selection example: with isOutline true, isRounded false and color ORANGE_COLOR, the
        // outer if takes the outline branch, the when takes its else, and the result is
        // getOrangeOutlineButtonRes().
        val backgroundId = if (isOutline) {
            when {
                isRounded -> {
                    when(color) {
                        RED_COLOR -> TaborComponentsTheme.current.taborComponentButton.getRedRoundedOutlineButtonRes()
                        ORANGE_COLOR -> TaborComponentsTheme.current.taborComponentButton.getOrangeRoundedOutlineButtonRes()
                        GRAY_COLOR -> TaborComponentsTheme.current.taborComponentButton.getGrayRoundedOutlineButtonRes()
                        else -> TaborComponentsTheme.current.taborComponentButton.getGreenRoundedOutlineButtonRes()
                    }

                }

                else -> {
                    when(color) {
                        RED_COLOR -> TaborComponentsTheme.current.taborComponentButton.getRedOutlineButtonRes()
                        ORANGE_COLOR -> TaborComponentsTheme.current.taborComponentButton.getOrangeOutlineButtonRes()
                        GRAY_COLOR -> TaborComponentsTheme.current.taborComponentButton.getGrayOutlineButtonRes()
                        else -> TaborComponentsTheme.current.taborComponentButton.getGreenOutlineButtonRes()
                    }

                }
            }
        } else {
            when {
                isRounded -> {
                    when(color) {
                        RED_COLOR -> TaborComponentsTheme.current.taborComponentButton.getRedRoundedPrimaryButtonRes()
                        ORANGE_COLOR -> TaborComponentsTheme.current.taborComponentButton.getOrangeRoundedPrimaryButtonRes()
                        GRAY_COLOR -> TaborComponentsTheme.current.taborComponentButton.getGrayRoundedPrimaryButtonRes()
                        else -> TaborComponentsTheme.current.taborComponentButton.getGreenRoundedPrimaryButtonRes()
                    }
                }

                else -> {
                    when(color) {
                        RED_COLOR -> TaborComponentsTheme.current.taborComponentButton.getRedPrimaryButtonRes()
                        ORANGE_COLOR -> TaborComponentsTheme.current.taborComponentButton.getOrangePrimaryButtonRes()
                        GRAY_COLOR -> TaborComponentsTheme.current.taborComponentButton.getGrayPrimaryButtonRes()
                        else -> TaborComponentsTheme.current.taborComponentButton.getGreenPrimaryButtonRes()
                    }
                }
            }
        }

        // Outline buttons use a text color for each color, while filled buttons use the single
        // primary text color whatever the color.
        val textColorId = if (isOutline) {
            when(color) {
                RED_COLOR -> TaborComponentsTheme.current.taborComponentButton.getRedOutlineTextButtonRes()
                ORANGE_COLOR -> TaborComponentsTheme.current.taborComponentButton.getOrangeOutlineTextButtonRes()
                GRAY_COLOR -> TaborComponentsTheme.current.taborComponentButton.getGrayOutlineTextButtonRes()
                else -> TaborComponentsTheme.current.taborComponentButton.getGreenOutlineTextButtonRes()
            }
        } else {
            when(color) {
                RED_COLOR -> TaborComponentsTheme.current.taborComponentButton.getPrimaryTextButtonRes()
                ORANGE_COLOR -> TaborComponentsTheme.current.taborComponentButton.getPrimaryTextButtonRes()
                GRAY_COLOR -> TaborComponentsTheme.current.taborComponentButton.getPrimaryTextButtonRes()
                else -> TaborComponentsTheme.current.taborComponentButton.getPrimaryTextButtonRes()
            }
        }

        // Only filled, enabled buttons get a shadow, rounded or plain to match the background;
        // outline or disabled buttons have the frame background cleared to null.
        findViewById<FrameLayout>(R.id.shadowFrame).background = if (!isOutline && isEnabled) {
            when {
                isRounded -> ContextCompat.getDrawable(context, TaborComponentsTheme.current.taborComponentButton.getPrimaryRoundedShadowRes())
                else -> ContextCompat.getDrawable(context, TaborComponentsTheme.current.taborComponentButton.getPrimaryShadowRes())
            }

        } else null

        findViewById<TextView>(R.id.textView).setBackgroundResource(backgroundId)
        // The id is read as a ColorStateList, so the text color can vary with state such as
        // enabled.
        findViewById<TextView>(R.id.textView).setTextColor(ContextCompat.getColorStateList(context, textColorId))
    }

    /**
     * Maps size to text size and padding dimens; for example, SMALL_SIZE picks the Small text,
     * vertical and horizontal dimens, and any unknown code gets the Large ones.
     */
    private fun setupSize() {
        @DimenRes val textSizeId = when(size) {
            MEDIUM_SIZE -> R.dimen.taborComponentButtonTextSizeMedium
            SMALL_SIZE -> R.dimen.taborComponentButtonTextSizeSmall
            else -> R.dimen.taborComponentButtonTextSizeLarge
        }
        @DimenRes val marginVerticalId = when(size) {
            MEDIUM_SIZE -> R.dimen.taborComponentButtonVMarginMedium
            SMALL_SIZE -> R.dimen.taborComponentButtonVMarginSmall
            else -> R.dimen.taborComponentButtonVMarginLarge
        }
        @DimenRes val marginHorizontalId = when(size) {
            MEDIUM_SIZE -> R.dimen.taborComponentButtonHMarginMedium
            SMALL_SIZE -> R.dimen.taborComponentButtonHMarginSmall
            else -> R.dimen.taborComponentButtonHMarginLarge
        }
        val marginVertical = resources.getDimensionPixelSize(marginVerticalId)
        val marginHorizontal = resources.getDimensionPixelSize(marginHorizontalId)

        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the value from being
        // scaled a second time.
        findViewById<TextView>(R.id.textView).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSizeId))
        // The dimens named margins are applied as inner padding of the text view, equal on left
        // and right and equal on top and bottom.
        findViewById<TextView>(R.id.textView).setPadding(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
    }


    /**
     * A theme switch can change every resource id, so both color and size are reapplied.
     */
    override fun onChangedTheme() {
        setupColor()
        setupSize()
    }


    /**
     * The parent state is nested under "SUPER_STATE" next to the styling values, so the View
     * machinery can restore it separately.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        val superState = super.onSaveInstanceState()

        bundle.putParcelable("SUPER_STATE", superState)
        bundle.putInt("size", size)
        bundle.putInt("color", color)
        bundle.putBoolean("isRounded", isRounded)
        bundle.putBoolean("isOutline", isOutline)
        bundle.putBoolean("isEnabled", isEnabled)

        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the Bundle built by onSaveInstanceState above.
        val bundle = state as Bundle
        val superState = bundle.getParcelable<Parcelable>("SUPER_STATE")
        super.onRestoreInstanceState(superState)

        // Each assignment reruns its setup method; a missing key reads as 0 or false, which means
        // LARGE_SIZE, GREEN_COLOR and not rounded or outlined.
        size = bundle.getInt("size")
        color = bundle.getInt("color")
        isRounded = bundle.getBoolean("isRounded")
        isOutline = bundle.getBoolean("isOutline")
        // Enabled is restored last, so the setupColor it triggers sees the final color and shape
        // flags.
        isEnabled = bundle.getBoolean("isEnabled")
    }
}
