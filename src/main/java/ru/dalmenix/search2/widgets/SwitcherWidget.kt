/*
 * Shows a title, an optional description and a check box from an inflated layout, filled from XML
 * attributes at construction. Clicks on the inner root flip the check box and report the new value
 * to the single stored callback, unless an outer click listener takes over. Title and description
 * are saved and restored through a Bundle.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.listeners2.SwitcherListener
import mint.dating.R
import ru.dalmenix.search.databinding.WidgetSwitcherBinding

class SwitcherWidget : FrameLayout {

    private val binding: WidgetSwitcherBinding by BindingLazy(this)

    /**
     * The getter uses toString, so it returns an empty string rather than null.
     */
    var titleText: String?
        get() = binding.title.text.toString()
        set(value) = binding.title.setText(value)

    var descriptionText: String?
        get() = binding.description.text.toString()
        set(value) {
            binding.description.setText(value)
            // Reads the text back from the view, so null and empty both hide the description with
            // GONE.
            if (!TextUtils.isEmpty(descriptionText)) {
                binding.description.visibility = View.VISIBLE
            } else {
                binding.description.visibility = View.GONE
            }
        }

    var checked: Boolean
        get() = binding.checkBox.checked
        set(value) {
            binding.checkBox.checked = value
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet) {
        // Must come first: the lazy binding wraps child 0, which exists only after this inflate
        // attaches the layout.
        LayoutInflater
            .from(context)
            .inflate(R.layout.widget_switcher, this)
        val style = context.obtainStyledAttributes(attrs, R.styleable.SwitcherWidget)
        // Индексы атрибутов: 2 — заголовок, 1 — описание, 0 — состояние переключателя
        titleText = style.getString(R.styleable.SwitcherWidget_switcherWidgetTitle)
        descriptionText = style.getString(R.styleable.SwitcherWidget_switcherWidgetDescription)
        // Set on the check box directly, so no callback fires for the initial value.
        binding.checkBox.checked = style.getBoolean(R.styleable.SwitcherWidget_switcherWidgetChecked, false)
        style.recycle()
        binding.root.setOnClickListener { toggle(this) }
        binding.checkBox.setOnCheckListener(SwitcherListener(this))
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle from onSaveInstanceState; a missing description restores as empty and
        // stays hidden.
        val bundle = state as Bundle
        val superState = bundle.getParcelable<Parcelable>(KEY_SUPER_STATE)
        super.onRestoreInstanceState(superState)
        titleText = bundle.getString(KEY_TITLE) ?: ""
        descriptionText = bundle.getString(KEY_DESCRIPTION) ?: ""
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable(KEY_SUPER_STATE, superState)
        bundle.putString(KEY_TITLE, titleText)
        bundle.putString(KEY_DESCRIPTION, descriptionText)
        return bundle
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // The outer listener replaces the built-in toggle: inner views stop taking clicks so taps
        // reach this view.
        binding.root.isClickable = false
        binding.checkBox.isClickable = false
    }

    @JvmField
    var onCheckedChanged: ((Boolean) -> Unit)? = null

    fun setOnCheckListener(func: (Boolean) -> Unit) {
        this.onCheckedChanged = func
    }

    /**
     * Either overload replaces any earlier callback; only one is kept.
     */
    fun setOnCheckListener(listener: CacheEntryHolder) {
        this.onCheckedChanged = { listener.onCheckChanged(it) }
    }

    interface CacheEntryHolder {

        fun onCheckChanged(checked: Boolean)
    }

    companion object {

        private const val KEY_SUPER_STATE = "SUPER_STATE"
        private const val KEY_TITLE = "titleText"
        private const val KEY_DESCRIPTION = "descriptionText"

        private fun toggle(view: SwitcherWidget) {
            // Flips then reports, e.g. unchecked becomes checked and the callback gets true; the
            // checked setter reports nothing.
            view.binding.checkBox.checked = !view.binding.checkBox.checked
            view.onCheckedChanged?.invoke(view.checked)
        }
    }
}
