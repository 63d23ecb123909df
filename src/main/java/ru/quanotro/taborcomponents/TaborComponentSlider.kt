/*
 * A horizontal slider view that shows one value, or a range between two thumbs when isRanged is
 * set. Its height holds a text row of headlineTextSize on top and a touch band of touchSize below.
 * onDraw draws the text row, then the track, fill, thumbs and touch halos in the band.
 * onTouchEvent picks a thumb on ACTION_DOWN, maps the x of each ACTION_MOVE onto
 * minValue..maxValue and clamps the result through boundValues. Drawables and colours come from
 * TaborComponentsTheme: they load at construction and on attach, and they reload when the theme
 * calls back while the view is attached. The values, range, headline, mode and enabled flag go
 * into a Bundle on save and come back on restore.
 */
package ru.quanotro.taborcomponents

import mint.dating.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import kotlin.math.max
import kotlin.math.min

/**
 * Kotlin runs every property initializer before a secondary constructor body, so the dimensions,
 * animations and touch flags all exist before any constructor calls init.
 */
class TaborComponentSlider : View, TaborComponentsTheme.ChangedThemeListener {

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
     * Resource ids that setupColor reads from TaborComponentsTheme.current.taborComponentSlider:
     * four drawables for track, fill, thumb and touch halo, and two colour state lists for the
     * headline and value text.
     */
    interface Theme {
        @get:DrawableRes
        val frameRes: Int

        @get:DrawableRes
        val sliderRes: Int

        @get:DrawableRes
        val buttonRes: Int

        @get:DrawableRes
        val touchRes: Int

        @get:ColorRes
        val headlineColorRes: Int

        @get:ColorRes
        val valueColorRes: Int
    }

    /**
     * Pixel sizes read once per instance. onMeasure, the bounds helpers and the touch hit test all
     * depend on touchSize and headlineTextSize.
     */
    private val frameHeight =
        context.resources.getDimensionPixelSize(R.dimen.taborComponentSliderFrameHeight)
    private val frameMargin =
        context.resources.getDimensionPixelSize(R.dimen.taborComponentSliderFrameMargin)
    private val buttonSize =
        context.resources.getDimensionPixelSize(R.dimen.taborComponentSliderButtonSize)
    private val touchSize =
        context.resources.getDimensionPixelSize(R.dimen.taborComponentSliderTouchSize)
    private val headlineTextSize =
        context.resources.getDimensionPixelSize(R.dimen.taborComponentSliderHeadlineTextSize)
    private val valueTextSize =
        context.resources.getDimensionPixelSize(R.dimen.taborComponentSliderValueTextSize)

    /**
     * These are null until setupColor runs, and each draw helper skips its part while its drawable
     * is null.
     */
    private var frameDrawable: Drawable? = null
    private var sliderDrawable: Drawable? = null
    private var buttonDrawable: Drawable? = null
    private var touchDrawable: Drawable? = null

    private var headlineColor: ColorStateList? = null
    private var valueColor: ColorStateList? = null

    var headline by invalidateDelegate("")

    // Changing the range keeps the current values inside it
    var minValue by invalidateDelegate(0, { boundValues() })
    /**
     * The setter runs boundValues, which reads isDownValue. That field is initialised before any
     * constructor body runs, so updateAttrs can assign the range safely.
     */
    var maxValue by invalidateDelegate(0, { boundValues() })
    /**
     * value is the single value, or the lower end in ranged mode. Unlike the range, assigning it
     * does not clamp it here. onTouchEvent and the range setters call boundValues to do that.
     */
    var value by invalidateDelegate(0)
    var value2 by invalidateDelegate(0)
    var isRanged by invalidateDelegate(false)

    /**
     * Colours load before the attributes are read, so a view inflated without attrs still has its
     * drawables. The TypedArray is recycled right after updateAttrs has copied its values.
     */
    private fun init(attrs: AttributeSet?) {
        setupColor()

        attrs?.let { attr ->
            context.obtainStyledAttributes(
                attr, R.styleable.TaborComponentSlider
            ).also { typedArray ->
                updateAttrs(typedArray)
            }.recycle()
        }
    }

    /**
     * Colours reload here because the theme listener is removed on detach, so a theme change made
     * while detached would otherwise go unseen.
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

    private fun setupColor() {
        val theme = TaborComponentsTheme.current.taborComponentSlider

        frameDrawable = ContextCompat.getDrawable(context, theme.frameRes)
        sliderDrawable = ContextCompat.getDrawable(context, theme.sliderRes)
        buttonDrawable = ContextCompat.getDrawable(context, theme.buttonRes)
        touchDrawable = ContextCompat.getDrawable(context, theme.touchRes)
        headlineColor = ContextCompat.getColorStateList(context, theme.headlineColorRes)
        valueColor = ContextCompat.getColorStateList(context, theme.valueColorRes)
    }

    /**
     * minValue and maxValue are set before value and value2, so the boundValues call each range
     * setter makes runs on the values from before this call. The values set afterwards are stored
     * as they came from the XML. The enabled state defaults to true when the attribute is absent.
     */
    private fun updateAttrs(typedArray: TypedArray?) {
        headline = typedArray?.getString(R.styleable.TaborComponentSlider_taborComponentSliderHeadline) ?: ""
        minValue = typedArray?.getInteger(R.styleable.TaborComponentSlider_taborComponentSliderMin, 0) ?: 0
        maxValue = typedArray?.getInteger(R.styleable.TaborComponentSlider_taborComponentSliderMax, 0) ?: 0
        value = typedArray?.getInteger(R.styleable.TaborComponentSlider_taborComponentSliderValue, 0) ?: 0
        value2 = typedArray?.getInteger(R.styleable.TaborComponentSlider_taborComponentSliderValue2, 0) ?: 0
        isRanged = typedArray?.getBoolean(R.styleable.TaborComponentSlider_taborComponentSliderIsRanged, false) ?: false
        isEnabled = typedArray?.getBoolean(R.styleable.TaborComponentSlider_android_enabled, true) ?: true
    }

    /**
     * These say which thumb the current gesture holds. They are set on ACTION_DOWN, read by
     * ACTION_MOVE and boundValues, and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private var isDownValue = false
    private var isDownValue2 = false


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled slider consumes no event, so touches pass on to other views.
        if (!isEnabled)
            return false
        when (event.action) {
            // The unscaled touch square is moved down by headlineTextSize to match onDraw, which
            // shifts the band by height minus touchSize. onMeasure makes these equal. Intersecting
            // with a one-pixel square works as a point-in-rect test.
            MotionEvent.ACTION_DOWN -> {
                getTouchBounds().apply {
                    offset(0, headlineTextSize)
                    isDownValue = intersect(event.x.toInt(), event.y.toInt(), (event.x + 1).toInt(), (event.y + 1).toInt())
                }
                getTouch2Bounds().apply {
                    offset(0, headlineTextSize)
                    // The second thumb can be hit only in ranged mode. When both thumbs overlap,
                    // both flags can be true, and the first thumb then wins in this method and in
                    // boundValues.
                    isDownValue2 = isRanged && intersect(event.x.toInt(), event.y.toInt(), (event.x + 1).toInt(), (event.y + 1).toInt())
                }
                if (isDownValue)
                    startAnimation(downAnimation)
                else if (isDownValue2)
                    startAnimation(down2Animation)

                // The gesture is claimed only when a thumb was hit, so taps elsewhere on the track
                // are not consumed.
                return isDownValue || isDownValue2
            }
            MotionEvent.ACTION_MOVE -> {
                val frameRect = getFrameBounds()
                // This is the inverse of the bounds mapping. For example, with frame left 16,
                // width 200 and range 0..100, x = 116 gives 100/200*100 = 50. toInt truncates
                // toward zero, and an x past either end gives a value outside the range until
                // boundValues clamps it.
                val newValue =
                    ((event.x - frameRect.left) / frameRect.width() * (maxValue - minValue) + minValue).toInt()

                if (isDownValue)
                    value = newValue
                else if (isDownValue2)
                    value2 = newValue

                boundValues()

                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Only the grabbed thumb plays the fade-out. Clearing both flags afterwards keeps
                // the next boundValues call clamping both values.
                if (isDownValue)
                    startAnimation(upAnimation)
                else if (isDownValue2)
                    startAnimation(up2Animation)
                isDownValue = false
                isDownValue2 = false
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * The dragged thumb is clamped alone, so it cannot push the other one. Without a drag, value
     * is clamped first and value2 then to [value, maxValue]. For example, a ranged slider with
     * range 0..100, value 70 and value2 40 ends with value 40 and value2 40. In single mode, value
     * stays within [minValue, maxValue].
     */
    internal fun boundValues() {
        if (isDownValue)
            value = if (!isRanged)
                min(maxValue, max(minValue, value))
            else
                min(value2, max(minValue, value))
        else if (isDownValue2)
            value2 = min(maxValue, max(value, value2))
        else {
            value = if (!isRanged)
                min(maxValue, max(minValue, value))
            else
                min(value2, max(minValue, value))
            value2 = min(maxValue, max(value, value2))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // The height is always one text row plus the touch band, whatever the height spec asks.
        // Any width mode other than EXACTLY gives a fixed 100 px.
        val measuredHeight = touchSize + headlineTextSize
        setMeasuredDimension(
            if (widthSpecMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec) else 100,
            measuredHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The text row is drawn at the view origin, with the baseline at valueTextSize. It is
        // restored before the band is drawn.
        canvas.save()
        if (!isRanged) {
            drawHeadline(canvas)
            drawValue(canvas)
        } else
            drawRangedValue(canvas)

        canvas.restore()
        canvas.save()
        // This moves the origin to the bottom touchSize band, where every bounds helper computes
        // from y = 0.
        canvas.translate(0f, (height - touchSize).toFloat())
        // Draw order sets the stacking: track, fill, thumbs, then the translucent touch halos on
        // top.
        drawFrame(canvas)
        if (!isRanged) {
            drawSlider(canvas)
            drawButton(canvas)
            drawTouch(canvas)
        } else {
            drawRangedSlider(canvas)
            drawButton(canvas)
            drawButton2(canvas)
            drawTouch(canvas)
            drawTouch2(canvas)
        }
        canvas.restore()
    }

    private fun drawHeadline(canvas: Canvas) {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = headlineTextSize.toFloat()
        headlineColor?.let { textPaint.color = it.getColorForState(drawableState, 0) }
        val headlineText = headline
        val headlineTextBounds = Rect()
        textPaint.getTextBounds(headlineText, 0, headlineText.length, headlineTextBounds)
        // The x starts from the glyph's own left bearing plus 4 px of padding. The headline shares
        // its baseline with the value text.
        canvas.drawText(headlineText, headlineTextBounds.left + 4f, valueTextSize.toFloat(), textPaint)
    }

    private fun drawValue(canvas: Canvas) {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = valueTextSize.toFloat()
        valueColor?.let { textPaint.color = it.getColorForState(drawableState, 0) }
        val valueText = value.toString()
        val valueTextBounds = Rect()
        textPaint.getTextBounds(valueText, 0, valueText.length, valueTextBounds)
        // The value is right-aligned 4 px inside the view's right edge.
        canvas.drawText(
            valueText,
            width - valueTextBounds.width() - 4f,
            valueTextSize.toFloat(),
            textPaint
        )
    }

    private fun drawRangedValue(canvas: Canvas) {
        // Equal values put the thumbs on the same spot, so a single label is drawn in the else
        // branch.
        if (value != value2) {
            val button = getButtonBounds()
            val button2 = getButton2Bounds()
            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            textPaint.textSize = valueTextSize.toFloat()
            valueColor?.let { textPaint.color = it.getColorForState(drawableState, 0) }
            val valueText = value.toString()
            val value2Text = value2.toString()
            val valueTextBounds = Rect()
            val value2TextBounds = Rect()
            textPaint.getTextBounds(valueText, 0, valueText.length, valueTextBounds)
            textPaint.getTextBounds(value2Text, 0, value2Text.length, value2TextBounds)
            // Each label is centred over its thumb. For example, with button.left 90, buttonSize
            // 20 and a 14 px text width, the label starts at 93.
            valueTextBounds.offset(button.left + (buttonSize - valueTextBounds.width())/2, 0)
            value2TextBounds.offset(button2.left + (buttonSize - value2TextBounds.width())/2, 0)
            // When the labels do not overlap, each is drawn over its thumb. The intersect call
            // changes valueTextBounds only when it returns true, and that branch measures the
            // bounds again anyway.
            if (!valueTextBounds.intersect(value2TextBounds)) {
                canvas.drawText(
                    valueText,
                    valueTextBounds.left.toFloat(),
                    valueTextSize.toFloat(),
                    textPaint
                )
                canvas.drawText(
                    value2Text,
                    value2TextBounds.left.toFloat(),
                    valueTextSize.toFloat(),
                    textPaint
                )
            } else {
                val rangedValueText = "$valueText - $value2Text"
                textPaint.getTextBounds(
                    rangedValueText,
                    0,
                    rangedValueText.length,
                    valueTextBounds
                )
                // The joined label is centred on the span from the left edge of the first thumb to
                // the right edge of the second thumb.
                valueTextBounds.offset(
                    button.left + (button2.right - button.left - valueTextBounds.width()) / 2,
                    0
                )
                canvas.drawText(
                    rangedValueText,
                    valueTextBounds.left.toFloat(),
                    valueTextSize.toFloat(),
                    textPaint
                )
            }
        } else {
            val button = getButtonBounds()
            val  textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            textPaint.textSize = valueTextSize.toFloat()
            valueColor?.let { textPaint.color = it.getColorForState(drawableState, 0) }
            val valueText = value.toString()
            val  valueTextBounds = Rect()
            textPaint.getTextBounds(valueText, 0, valueText.length, valueTextBounds)
            valueTextBounds.offset(button.left + (buttonSize - valueTextBounds.width()) / 2, 0)
            canvas.drawText(
                valueText,
                valueTextBounds.left.toFloat(),
                valueTextSize.toFloat(),
                textPaint
            )
        }
    }

    private fun getFrameBounds(): Rect {
        // The track is centred vertically in the touch band. For example, with touchSize 48 and
        // frameHeight 4, it runs from y 22 to 26. Horizontally, frameMargin is inset on both
        // sides.
        val top = (touchSize / 2f - frameHeight / 2f).toInt()
        return Rect(
            frameMargin, top, width - frameMargin, top + frameHeight
        )
    }

    private fun drawFrame(canvas: Canvas) {
        val frame = frameDrawable
        frame?.let {
            frame.state = drawableState
            frame.bounds = getFrameBounds()
            frame.draw(canvas)
        }
    }

    private fun getSliderBounds(): Rect {
        val top = (touchSize / 2f - frameHeight / 2f).toInt()
        // Fraction of the range, turned into x as fraction*(width-2*frameMargin)+frameMargin. For
        // example, with range 0..100, value 25, width 232 and margin 16, the fill ends at 66.
        val valueWidth = (value - minValue).toFloat() / (maxValue - minValue)

        return Rect(
            frameMargin,
            top,
            (valueWidth * (width - 2f * frameMargin) + frameMargin).toInt(),
            top + frameHeight
        )
    }

    private fun drawSlider(canvas: Canvas) {
        val slider = sliderDrawable
        slider?.let {
            slider.state = drawableState
            slider.bounds = getSliderBounds()
            slider.draw(canvas)
        }
    }

    private fun getRangedSliderBounds(): Rect {
        val top = (touchSize / 2f - frameHeight / 2f).toInt()
        // The ranged fill runs between the two thumb positions, using the same mapping as the
        // single fill.
        val valueWidth = (value - minValue).toFloat() / (maxValue - minValue)
        val value2Width = (value2 - minValue).toFloat() / (maxValue - minValue)

        return Rect(
            (valueWidth * (width - 2f * frameMargin) + frameMargin).toInt(),
            top,
            (value2Width * (width - 2f * frameMargin) + frameMargin).toInt(),
            top + frameHeight
        )
    }

    private fun drawRangedSlider(canvas: Canvas) {
        val slider = sliderDrawable
        slider?.let {
            slider.state = drawableState
            slider.bounds = getRangedSliderBounds()
            slider.draw(canvas)
        }
    }

    private fun getButtonBounds(): Rect {
        val centerY = (touchSize / 2f).toInt()
        val valueWidth = (value - minValue).toFloat() / (maxValue - minValue)
        // halfSize is truncated, so an odd buttonSize such as 21 gives a 20 px square centred on
        // the thumb position.
        val halfSize = (buttonSize / 2f).toInt()
        val centerX = (valueWidth * (width - 2f * frameMargin) + frameMargin).toInt()

        return Rect(
            centerX - halfSize,
            centerY - halfSize,
            centerX + halfSize,
            centerY + halfSize
        )
    }

    private fun drawButton(canvas: Canvas) {
        val button = buttonDrawable
        button?.let {
            button.state = drawableState
            button.bounds = getButtonBounds()
            button.draw(canvas)
        }
    }

    private fun getButton2Bounds(): Rect {
        val centerY = (touchSize / 2f).toInt()
        val valueWidth = (value2 - minValue).toFloat() / (maxValue - minValue)
        val halfSize = (buttonSize / 2f).toInt()
        val centerX = (valueWidth * (width - 2f * frameMargin) + frameMargin).toInt()

        return Rect(
            centerX - halfSize,
            centerY - halfSize,
            centerX + halfSize,
            centerY + halfSize
        )
    }

    private fun drawButton2(canvas: Canvas) {
        val button = buttonDrawable
        button?.let {
            button.state = drawableState
            // The same thumb drawable serves both thumbs. Its state and bounds are set again right
            // before each draw, so the two draws do not affect each other.
            button.bounds = getButton2Bounds()
            button.draw(canvas)
        }
    }

    /**
     * Halo animation state for the first thumb. Both start at 0, so no halo is visible before the
     * first touch.
     */
    private var touchScale = 0f
    private var touchAlpha = 0f
    /**
     * Without scale this is the full touchSize square used for hit testing. With scale it is the
     * drawn halo, whose size grows with touchScale.
     */
    private fun getTouchBounds(withScale: Boolean = false): Rect {
        val centerY = (touchSize / 2f).toInt()
        val valueWidth = (value - minValue).toFloat() / (maxValue - minValue)
        val halfSize = (touchSize / 2f * if (withScale) touchScale else 1f).toInt()
        val centerX = (valueWidth * (width - 2f * frameMargin) + frameMargin).toInt()

        return Rect(
            centerX - halfSize,
            centerY - halfSize,
            centerX + halfSize,
            centerY + halfSize
        )
    }
    /**
     * Over 300 ms the halo grows from nothing to full size at full opacity. applyTransformation
     * leaves the Transformation untouched, so startAnimation only drives redraws and the view
     * itself is not transformed.
     */
    private val downAnimation = object: Animation() {
        init {
            duration = 300
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            touchScale = interpolatedTime
            touchAlpha = 1f
            invalidate()
        }
    }
    /**
     * The release fades alpha from 1 to 0 and keeps the scale, so the halo shrinks only on the
     * next press.
     */
    private val upAnimation = object: Animation() {
        init {
            duration = 300
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            touchAlpha = 1f - interpolatedTime
            invalidate()
        }
    }
    private fun drawTouch(canvas: Canvas) {
        val touch = touchDrawable

        touch?.let {
            touch.state = drawableState
            // The fraction 0..1 is mapped to the drawable's 0..255 alpha. The drawable is shared
            // with the second halo, so the alpha is set again on every draw.
            touch.alpha = (touchAlpha * 255).toInt()
            touch.bounds = getTouchBounds(true)
            touch.draw(canvas)
        }

    }
    /**
     * Same halo state as touchScale and touchAlpha, but for the second thumb in ranged mode.
     */
    private var touch2Scale = 0f
    private var touch2Alpha = 0f
    private fun getTouch2Bounds(withScale: Boolean = false): Rect {
        val centerY = (touchSize / 2f).toInt()
        val valueWidth = (value2 - minValue).toFloat() / (maxValue - minValue)
        val halfSize = (touchSize / 2f * if (withScale) touch2Scale else 1f).toInt()
        val centerX = (valueWidth * (width - 2f * frameMargin) + frameMargin).toInt()

        return Rect(
            centerX - halfSize,
            centerY - halfSize,
            centerX + halfSize,
            centerY + halfSize
        )
    }
    /**
     * Mirrors downAnimation for the second thumb's halo.
     */
    private val down2Animation = object: Animation() {
        init {
            duration = 300
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            touch2Scale = interpolatedTime
            touch2Alpha = 1f
            invalidate()
        }
    }
    /**
     * Mirrors upAnimation for the second thumb's halo.
     */
    private val up2Animation = object: Animation() {
        init {
            duration = 300
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            touch2Alpha = 1f - interpolatedTime
            invalidate()
        }
    }
    private fun drawTouch2(canvas: Canvas) {
        val touch = touchDrawable

        touch?.let {
            touch.state = drawableState
            touch.alpha = (touch2Alpha * 255).toInt()
            touch.bounds = getTouch2Bounds(true)
            touch.draw(canvas)
        }

    }

    /**
     * Called through the theme listener while attached: it reloads the drawables and colours, then
     * redraws.
     */
    override fun onChangedTheme() {
        setupColor()
        invalidate()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superParcelable = super.onSaveInstanceState()
        // The parent state is kept under SUPER_STATE inside the Bundle, and onRestoreInstanceState
        // unwraps it using the same keys.
        val bundle = Bundle()
        bundle.apply {
            putParcelable("SUPER_STATE", superParcelable)
            putString("headline", headline)
            putInt("value", value)
            putInt("value2", value2)
            putInt("minValue", minValue)
            putInt("maxValue", maxValue)
            putBoolean("isRanged", isRanged)
            putBoolean("isEnabled", isEnabled)
        }

        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast assumes the state came from onSaveInstanceState above. The range is restored
        // before the values, so the boundValues calls it triggers act on the values from before
        // the restore.
        val bundle = state as Bundle
        val superParcelable: Parcelable? = bundle.getParcelable("SUPER_STATE")
        super.onRestoreInstanceState(superParcelable)
        headline = bundle.getString("headline") ?: ""
        minValue = bundle.getInt("minValue")
        maxValue = bundle.getInt("maxValue")
        value = bundle.getInt("value")
        value2 = bundle.getInt("value2")
        isRanged = bundle.getBoolean("isRanged")
        isEnabled = bundle.getBoolean("isEnabled")
    }
}
