package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import mint.dating.R

/**
 * The strip of refill methods above the refill screen. A tab shows only once it is enabled; the
 * enabled tabs keep the order of [Tab]. Selecting a tab, by a tap or by [setSelectedTab], marks it
 * and tells the listener.
 */
class BillingTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    enum class Tab(@StringRes val titleRes: Int) {
        Card(R.string.billing_tab_card),
        CardMir(R.string.billing_tab_card_mir),
        Sms(R.string.billing_tab_sms),
        Mobile(R.string.billing_tab_mobile),
        Google(R.string.billing_tab_google)
    }

    private val tabViews = LinkedHashMap<Tab, TextView>()
    private var onTabSelected: ((Tab) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        for (tab in Tab.values()) {
            val view = TextView(context).apply {
                setText(tab.titleRes)
                gravity = Gravity.CENTER
                isVisible = false
                setOnClickListener { setSelectedTab(tab) }
            }
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tabViews[tab] = view
        }
    }

    /** Number of enabled tabs. */
    val tabsAmount: Int get() = tabViews.values.count { it.isVisible }

    fun hasTab(tab: Tab): Boolean = tabViews[tab]?.isVisible == true

    /** The first enabled tab, or null when none is. */
    fun firstTab(): Tab? = tabViews.entries.firstOrNull { it.value.isVisible }?.key

    fun setOnTabSelectedListener(listener: (Tab) -> Unit) {
        onTabSelected = listener
    }

    fun setTabEnabled(tab: Tab, enabled: Boolean) {
        tabViews[tab]?.isVisible = enabled
    }

    fun setSelectedTab(tab: Tab) {
        tabViews.forEach { (key, view) -> view.isSelected = key == tab }
        onTabSelected?.invoke(tab)
    }
}
