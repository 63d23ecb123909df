/*
 * Draws a styled button inside a FrameLayout by inflating a layout that holds a text view, an icon
 * view and a spacer. The text, size, textSize, color and outline setters restyle those inner views
 * as soon as they are assigned. The attribute constructors read XML attributes in a fixed order,
 * because later setters read fields that earlier ones set. Horizontal padding comes either from
 * the size preset or from an explicit padding attribute, and it is applied through post, so the
 * last queued call wins. Clicks and enabled state are forwarded to the inner layout, and size,
 * color and text size are kept across state saving.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import mint.dating.R
import ru.dalmenix.search.databinding.WidgetButtonBinding
import ru.dalmenix.search2.getCompatDrawable
import ru.dalmenix.search2.setTextColorRes
import ru.dalmenix.search2.widgets.adapters.SingleClickListener

class ButtonWidget : FrameLayout {

    /**
     * Color codes are compared in updateButtonColor and size codes in the size setter.
     * DEFAULT_TEXT_SIZE marks that no custom text size was given, so size presets may still set
     * the text size.
     */
    companion object {
        const val BUTTON_ORANGE_COLOR = 0
        const val BUTTON_RED_COLOR = 1
        const val BUTTON_GREEN_COLOR = 2
        const val BUTTON_GRAY_COLOR = 3

        const val BUTTON_SM_SIZE = 0
        const val BUTTON_MD_SIZE = 1
        const val BUTTON_LG_SIZE = 2

        const val DEFAULT_TEXT_SIZE = -1f
    }

    /**
     * Horizontal padding of the current size preset, used by updateButtonLayoutPadding when no
     * explicit padding applies; it stays 0 until a preset is chosen.
     */
    private var sizeButtonPadding = 0
    /**
     * Explicit horizontal padding from the buttonWidgetPadding attribute; -1 means none was given.
     */
    private var buttonPadding = -1
    private lateinit var binding: WidgetButtonBinding

    /**
     * Возвращает текст кнопки
     * Устанавливает текст кнопки
     */
    var text: String
        get() = binding.buttonTextView.text.toString()
        set(value) {
            // An empty string hides the text view entirely, and the spacer is then recomputed so
            // it does not sit beside a lone icon.
            binding.buttonTextView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            binding.buttonTextView.text = value
            updateButtonsSpacer()
        }

    /**
     * Возвращает размер кнопки
     * Размер кнопки [BUTTON_SM_SIZE], [BUTTON_MD_SIZE], [BUTTON_LG_SIZE]
     */
    var size = BUTTON_LG_SIZE
        set(value) {
            // Each known code looks up its own padding, height and text size dimensions. A code
            // outside 0 to 2 matches no branch, so only the field, the padding refresh and the
            // layout request take effect.
            field = value

            if (value == BUTTON_SM_SIZE) {
                val paddingLeftRight =
                    resources.getDimensionPixelSize(R.dimen.taborWidgetButtonPaddingSm)
                val height = resources.getDimensionPixelSize(R.dimen.taborWidgetButtonHeightSm)

                if (textSize == DEFAULT_TEXT_SIZE) {  // setTextSize() переопределяет размер текста, нужно проверять вручную
                    binding.buttonTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.taborTextSizeSm)
                    )
                }
                // Stored so that updateButtonLayoutPadding can reapply it later, because that
                // method overwrites the padding set on the next line.
                sizeButtonPadding = paddingLeftRight
                binding.buttonLayout.setPadding(paddingLeftRight, 0, paddingLeftRight, 0)

                val lp = binding.buttonLayout.layoutParams
                // Height is replaced only while the inner layout is WRAP_CONTENT, so an explicit
                // height is kept. After the first preset the height holds a pixel value, so later
                // size changes leave it as it is.
                if (lp != null && lp.height == LayoutParams.WRAP_CONTENT) {
                    binding.buttonLayout.layoutParams?.height = height
                }
            } else if (value == BUTTON_MD_SIZE) {
                val paddingLeftRight =
                    resources.getDimensionPixelSize(R.dimen.taborWidgetButtonPaddingMd)
                val height = resources.getDimensionPixelSize(R.dimen.taborWidgetButtonHeightMd)

                if (textSize == DEFAULT_TEXT_SIZE) {
                    binding.buttonTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.taborTextSizeMd)
                    )
                }
                sizeButtonPadding = paddingLeftRight
                binding.buttonLayout.setPadding(paddingLeftRight, 0, paddingLeftRight, 0)
                val lp = binding.buttonLayout.layoutParams
                if (lp != null && lp.height == LayoutParams.WRAP_CONTENT) {
                    binding.buttonLayout.layoutParams?.height = height
                }
            } else if (value == BUTTON_LG_SIZE) {
                val paddingLeftRight =
                    resources.getDimensionPixelSize(R.dimen.taborWidgetButtonPaddingLg)
                val height = resources.getDimensionPixelSize(R.dimen.taborWidgetButtonHeightLg)

                if (textSize == DEFAULT_TEXT_SIZE) {
                    binding.buttonTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.taborTextSizeLg)
                    )
                }
                sizeButtonPadding = paddingLeftRight
                binding.buttonLayout.setPadding(paddingLeftRight, 0, paddingLeftRight, 0)
                val lp = binding.buttonLayout.layoutParams
                if (lp != null && lp.height == LayoutParams.WRAP_CONTENT) {
                    binding.buttonLayout.layoutParams?.height = height
                }
            }
            // Runs after the preset padding above and, being posted, overrides it with
            // buttonPadding when that branch applies.
            updateButtonLayoutPadding()

            binding.buttonLayout.requestLayout()
        }

    /**
     * Возвращает размер текста кнопки в пикселях
     * Устанавливает размер текста кнопки в пикселях
     */
    var textSize = DEFAULT_TEXT_SIZE
        set(value) {
            // Sets the text view directly in pixels. Once this value differs from
            // DEFAULT_TEXT_SIZE, the size setter stops changing the text size.
            field = value
            binding.buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    /**
     * Возвращает цвет кнопки
     * Устанавливает цвет кнопки
     * Возможные значения от [BUTTON_ORANGE_COLOR] до [BUTTON_GRAY_COLOR]
     */
    var color: Int = BUTTON_ORANGE_COLOR
        set(value) {
            field = value
            updateButtonColor()
            updateButtonLayoutPadding()
        }

    /**
     * Outline mode always uses the orange outline background whatever color holds, and a colored
     * text color instead of white.
     */
    private var outline: Boolean = false
        set(value) {
            field = value
            updateButtonColor()
            updateButtonLayoutPadding()
        }

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * init must run before initAttrs, because every setter called there touches binding.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        initAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
        initAttrs(attrs)
    }

    fun setButtonBackgroundResource(resId: Int) {
        binding.buttonLayout.setBackgroundResource(resId)
    }

    private fun init() {
        // Inflates with attachToRoot true, so the button layout becomes this FrameLayout's child.
        binding = WidgetButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initAttrs(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, ru.dalmenix.search.R.styleable.ButtonWidget)
        // Text is set before the drawable because updateButtonsSpacer() reads it.
        text = a.getString(ru.dalmenix.search.R.styleable.ButtonWidget_buttonWidgetTitle) ?: ""
        color = a.getInt(ru.dalmenix.search.R.styleable.ButtonWidget_buttonWidgetColor, BUTTON_ORANGE_COLOR)
        // Read after color, so the color setter's padding refresh picks its branch before
        // buttonPadding is known; the size assignment below refreshes the padding again.
        buttonPadding = a.getDimensionPixelSize(ru.dalmenix.search.R.styleable.ButtonWidget_buttonWidgetPadding, -1)
        outline = a.getBoolean(ru.dalmenix.search.R.styleable.ButtonWidget_buttonWidgetOutline, false)

        // Applied before size, so the size setter sees a custom text size and keeps it; for
        // example, a 20px attribute survives a BUTTON_SM_SIZE preset.
        val textSize = a.getDimension(ru.dalmenix.search.R.styleable.ButtonWidget_buttonWidgetSizeOfText, DEFAULT_TEXT_SIZE)
        if (textSize != DEFAULT_TEXT_SIZE) {
            this.textSize = textSize
        }
        setButtonDrawable(a.getCompatDrawable(context, 1))

        // Assigned last because its setter reads the textSize and buttonPadding values set above.
        size = a.getInt(ru.dalmenix.search.R.styleable.ButtonWidget_buttonWidgetSizeType, BUTTON_LG_SIZE)

        // The TypedArray must be recycled after use.
        a.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Clicks are handled by the inner layout, so it is disabled as well, to match this view.
        binding.buttonLayout.isEnabled = enabled
    }

    override fun requestLayout() {
        super.requestLayout()
        // Every layout request queues another padding refresh, which keeps the padding in step
        // with layoutParams changes such as the width becoming MATCH_PARENT.
        updateButtonLayoutPadding()
    }

    private fun updateButtonColor() {
        // Filled buttons use white text. An unknown color code leaves the previous background in
        // place.
        if (outline) {
            binding.buttonTextView.setTextColorRes(R.color.tabor_base_colored_primary_text_color)
            binding.buttonLayout.setBackgroundResource(R.drawable.widget_button_orange_outline)
        } else {
            binding.buttonTextView.setTextColorRes(R.color.taborWhite)

            if (this.color == BUTTON_ORANGE_COLOR) {
                binding.buttonLayout.setBackgroundResource(R.drawable.widget_button_orange)
            } else if (this.color == BUTTON_RED_COLOR) {
                binding.buttonLayout.setBackgroundResource(R.drawable.widget_button_red)
            } else if (this.color == BUTTON_GREEN_COLOR) {
                binding.buttonLayout.setBackgroundResource(R.drawable.widget_button_green)
            } else if (this.color == BUTTON_GRAY_COLOR) {
                binding.buttonLayout.setBackgroundResource(R.drawable.widget_button_gray)
            }
        }
    }

    private fun updateButtonLayoutPadding() {
        val lp = layoutParams
        // && binds tighter than ||, so the explicit branch is taken when buttonPadding was set or
        // when the view is MATCH_PARENT wide. With no layoutParams and no explicit padding, the
        // preset padding is used.
        if (lp != null && lp.width == LayoutParams.MATCH_PARENT || buttonPadding != -1) {
            // The branch is chosen now, but the padding values are read when the posted block
            // runs, so later field changes are picked up.
            post {
                binding.buttonLayout.setPadding(buttonPadding, 0, buttonPadding, 0)
            }
        } else {
            post {
                binding.buttonLayout.setPadding(sizeButtonPadding, 0, sizeButtonPadding, 0)
            }
        }
    }

    private fun setButtonDrawable(drawable: Drawable?) {
        binding.iconImageView.visibility = if (drawable != null) View.VISIBLE else View.GONE
        binding.iconImageView.setImageDrawable(drawable)
        updateButtonsSpacer()
    }

    private fun updateButtonsSpacer() {
        // The spacer appears only when there is both text and an icon, to separate the two.
        if (!text.isEmpty() && binding.iconImageView.drawable != null) {
            binding.buttonsSpacer.visibility = View.VISIBLE
        } else {
            binding.buttonsSpacer.visibility = View.GONE
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes on the inner layout, which receives the touches, and is called with
        // this widget as the view. Passing null still installs a wrapper that does nothing.
        binding.buttonLayout.setOnClickListener(SingleClickListener { l?.onClick(this) })
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState: Parcelable? = super.onSaveInstanceState()

        val data: Bundle = Bundle()
        data.putParcelable("SUPER_STATE", superState)

        // Only these three values are saved; text and outline are not.
        data.putInt("size", size)
        data.putInt("color", color)
        data.putFloat("textSize", textSize)

        return data
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the Bundle built by onSaveInstanceState.
        val data: Bundle = state as Bundle
        val superState: Parcelable? = data.getParcelable("SUPER_STATE")

        super.onRestoreInstanceState(superState)

        // Size is restored before textSize, so its preset text size applies first and a saved
        // custom size then overrides it.
        size = data.getInt("size", BUTTON_LG_SIZE)
        color = data.getInt("color", BUTTON_ORANGE_COLOR)
        val restoredTextSize = data.getFloat("textSize", DEFAULT_TEXT_SIZE)
        if (restoredTextSize != DEFAULT_TEXT_SIZE) {
            textSize = restoredTextSize
        }
    }

}
