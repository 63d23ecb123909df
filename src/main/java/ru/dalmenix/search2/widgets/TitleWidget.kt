/*
 * A FrameLayout holding one text view whose text and gravity come from XML attributes. The
 * constructor inflates the layout first, which the lazy binding on child 0 needs. The attributes
 * are then applied through the text and textGravity properties. This class saves the gravity index
 * across state save and restore, in a Bundle that wraps the parent state.
 */
package ru.dalmenix.search2.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.WidgetTitleBinding
import mint.dating.R

/**
 * Виджет с одной надписью
 */
class TitleWidget : FrameLayout {
    companion object {
        const val DEFAULT_GRAVITY_INDEX = 1

        @SuppressLint("RtlHardcoded")
        @JvmField
        val GRAVITY_BY_INDEX = hashMapOf(
            0 to (Gravity.LEFT or Gravity.CENTER_VERTICAL),
            1 to Gravity.CENTER,
            2 to (Gravity.RIGHT or Gravity.CENTER_VERTICAL),
        )
    }

    private val binding by lazy { WidgetTitleBinding.bind(getChildAt(0)) }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_title, this)

        // A missing text becomes an empty string.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleWidget_Theme)
        text = array.getString(R.styleable.TitleWidget_Theme_titleWidgetThemeText) ?: ""
        textGravity = array.getInt(R.styleable.TitleWidget_Theme_titleWidgetThemeTextGravity, DEFAULT_GRAVITY_INDEX)
        array.recycle()
    }

    /**
     * Текст виджета
     */
    var text: String
        get() = binding.text.text.toString()
        set(value) { binding.text.setText(value) }

    /**
     * Положение текста
     */
    var textGravity: Int = -1
        set(value) {
            // Indexes outside 0..2 throw, so a bad XML value fails during inflation.
            if (value > 2 || value < 0) {
                throw IllegalArgumentException()
            }
            if (value != field) {
                field = value
                binding.text.gravity = GRAVITY_BY_INDEX[field]!!
            }
        }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))

        textGravity = bundle.getInt("textGravity", DEFAULT_GRAVITY_INDEX)
    }

    override fun onSaveInstanceState(): Parcelable {
        return super.onSaveInstanceState().let {
            Bundle().apply {
                putParcelable("SUPER_STATE", it)
                putInt("textGravity", textGravity)
            }
        }
    }
}
