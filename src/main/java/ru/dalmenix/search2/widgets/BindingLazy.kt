/*
 * Lazily binds the switcher layout to the widget's first child on first access and caches it, so
 * later reads reuse the same binding.
 */
package ru.dalmenix.search2.widgets

import ru.dalmenix.search.databinding.WidgetSwitcherBinding

internal class BindingLazy(
    private val widget: SwitcherWidget
) : Lazy<WidgetSwitcherBinding> {

    private var cached: WidgetSwitcherBinding? = null

    override val value: WidgetSwitcherBinding
        get() {
            val value = cached
            return if (value == null) {
                val newValue = WidgetSwitcherBinding.bind(widget.getChildAt(0))
                cached = newValue
                newValue
            } else {
                value
            }
        }

    override fun isInitialized(): Boolean {
        // False until value is first read.
        return cached != null
    }
}
